// Stand-in for Minecraft 1.21.8: World. A map of full-cube blocks, a list of entities, a game time and a
// seeded random; particles, sounds and explosions are recorded, not simulated.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();
	private final class_5819 random;
	private long time;
	public final List<Particle> particles = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();
	public final List<Explosion> explosions = new ArrayList<>();

	protected class_1937(long seed) {
		this.random = class_5819.method_43049(seed);
	}

	public abstract boolean method_8608();

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2680.AIR);
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		class_2680 old = state.method_26215() ? blocks.remove(pos) : blocks.put(pos, state);
		return (old == null ? class_2680.AIR : old) != state;
	}

	public class_5819 method_8409() {
		return random;
	}

	public long method_8510() {
		return time;
	}

	/**
	 * Always returns true and adds the entity even if it is already present; Minecraft refuses an
	 * entity whose UUID is already in the world.
	 */
	public boolean method_8649(class_1297 entity) {
		entities.add(entity);
		return true;
	}

	public List<class_1297> method_27909() {
		return entities;
	}

	public class_1297 method_8469(int id) {
		for (class_1297 entity : entities) {
			if (entity.method_5628() == id) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * Walks the ray block by block from its start and stops in the first non-air block; a miss ends
	 * at the ray's end.
	 */
	public class_239 method_17742(class_3959 context) {
		// Shape type and fluid handling are ignored, and every non-air block is a full cube here,
		// unlike Minecraft's shape-based raycast.
		class_243 start = context.method_17750();
		class_243 delta = context.method_17747().method_1020(start);
		double[] origin = {start.field_1352, start.field_1351, start.field_1350};
		double[] direction = {delta.field_1352, delta.field_1351, delta.field_1350};
		int[] cell = new int[3];
		int[] step = new int[3];
		double[] next = new double[3];
		double[] span = new double[3];
		for (int axis = 0; axis < 3; axis++) {
			cell[axis] = (int) Math.floor(origin[axis]);
			step[axis] = direction[axis] > 0 ? 1 : -1;
			span[axis] = direction[axis] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / direction[axis]);
			double border = direction[axis] > 0 ? cell[axis] + 1 - origin[axis] : origin[axis] - cell[axis];
			next[axis] = direction[axis] == 0 ? Double.POSITIVE_INFINITY : border * span[axis];
		}
		double t = 0.0;
		while (t <= 1.0) {
			if (!method_8320(new class_2338(cell[0], cell[1], cell[2])).method_26215()) {
				return new class_239(start.method_1019(delta.method_1021(t)), class_239.class_240.field_1332);
			}
			int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			t = next[axis];
			next[axis] += span[axis];
			cell[axis] += step[axis];
		}
		return new class_239(context.method_17747(), class_239.class_240.field_1333);
	}

	/**
	 * Only records the sound; the except player and the category are ignored, while Minecraft
	 * plays it to nearby players other than except.
	 */
	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		sounds.add(new Sound(pos, sound, volume, pitch));
	}

	public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
		particles.add(new Particle(effect, x, y, z, 1));
	}

	/**
	 * Only records the explosion; no blocks break and no entities are hurt, as they would be in
	 * Minecraft.
	 */
	public void method_8537(class_1297 source, double x, double y, double z, float power, boolean fire, class_7867 sourceType) {
		explosions.add(new Explosion(source, new class_243(x, y, z), power, fire));
	}

	/**
	 * One game tick: the time advances, each entity ages by one and ticks, and removed entities
	 * leave the world.
	 */
	public void tick() {
		time++;
		for (class_1297 entity : new ArrayList<>(entities)) {
			if (!entity.method_31481()) {
				entity.field_6012++;
				entity.method_5773();
			}
		}
		entities.removeIf(class_1297::method_31481);
	}

	public enum class_7867 {
		field_40891
	}

	public record Particle(class_2394 effect, double x, double y, double z, int count) {
	}

	public record Sound(class_2338 pos, class_3414 sound, float volume, float pitch) {
	}

	public record Explosion(class_1297 source, class_243 center, float power, boolean fire) {
	}
}
