// Stand-in for Minecraft 1.21.8: Entity. Position, velocity, look, age, removal and owner world.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
	private static final AtomicInteger NEXT_ID = new AtomicInteger();

	private final class_1299<?> type;
	private final int id = NEXT_ID.incrementAndGet();
	private final UUID uuid = UUID.randomUUID();
	private final class_5819 random = class_5819.method_43049(id);
	private class_1937 world;
	private class_243 pos = class_243.field_1353;
	private class_243 velocity = class_243.field_1353;
	private float yaw;
	private float pitch;
	private class_5529 removalReason;
	public int field_6012;

	protected class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public void method_5773() {
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public int method_5628() {
		return id;
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_2561 method_5477() {
		return class_2561.method_43470(type == null ? "entity" : type.toString());
	}

	public class_1937 method_37908() {
		return world;
	}

	public class_5819 method_59922() {
		return random;
	}

	public class_243 method_19538() {
		return pos;
	}

	public double method_23317() {
		return pos.field_1352;
	}

	public double method_23318() {
		return pos.field_1351;
	}

	public double method_23321() {
		return pos.field_1350;
	}

	public class_2338 method_24515() {
		return class_2338.method_49638(pos);
	}

	public void method_33574(class_243 pos) {
		this.pos = pos;
	}

	public void method_5814(double x, double y, double z) {
		method_33574(new class_243(x, y, z));
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public void method_18800(double x, double y, double z) {
		method_18799(new class_243(x, y, z));
	}

	/**
	 * Eye height is always 0 here, so the eye position below is the feet; the game takes it from
	 * the entity's dimensions.
	 */
	public float method_5751() {
		return 0.0F;
	}

	public class_243 method_33571() {
		return pos.method_1031(0.0, method_5751(), 0.0);
	}

	/**
	 * tickDelta is ignored; the game blends the previous and current position by it.
	 */
	public class_243 method_5836(float tickDelta) {
		return method_33571();
	}

	public void method_36457(float pitch) {
		this.pitch = pitch;
	}

	// The unit look vector for the entity's pitch and yaw, in degrees.
	public class_243 method_5828(float tickDelta) {
		double pitchRad = Math.toRadians(pitch);
		double yawRad = Math.toRadians(-yaw);
		return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	/**
	 * Always false; the game reads the silent flag from the entity's tracked data.
	 */
	public boolean method_5701() {
		return false;
	}

	public boolean method_31481() {
		return removalReason != null;
	}

	public boolean method_5805() {
		return !method_31481();
	}

	public void method_31472() {
		method_5650(class_5529.field_26999);
	}

	public void method_5650(class_5529 reason) {
		if (removalReason == null) {
			removalReason = reason;
			method_64615(reason);
		}
	}

	public void method_64615(class_5529 reason) {
	}

	public enum class_5529 {
		field_26999
	}
}
