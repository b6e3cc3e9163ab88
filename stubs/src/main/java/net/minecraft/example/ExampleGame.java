// Stand-in game session for the README's run command. It plays the game's part: starts the mod through the
// loader stand-in, builds a small world, gives a player the laser designator, plays a few inputs, ticks the
// server and the client (copying the server's entities to the client world, as entity tracking would) and
// prints what the mod did at each step.
package net.minecraft.example;

import com.renrilin.strike.warfare.client.CameraShakeManager;
import com.renrilin.strike.warfare.client.LaserDesignatorClientState;
import com.renrilin.strike.warfare.client.render.LaserDesignatorHud;
import com.renrilin.strike.warfare.client.sound.StrikeAircraftEngineSoundInstance;
import com.renrilin.strike.warfare.entity.A10WarthogEntity;
import com.renrilin.strike.warfare.entity.MissileEntity;
import com.renrilin.strike.warfare.entity.StrikeAircraftEntity;
import com.renrilin.strike.warfare.item.StrikeModeManager;
import com.renrilin.strike.warfare.network.ImpactExplosionPayload;
import com.renrilin.strike.warfare.registry.ModItems;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.launch.FabricAgent;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.server.MinecraftServer;

public final class ExampleGame {
	private static final class_243 STANDING = new class_243(0.5, 65.0, 0.5);
	private static final int KEY_1 = 49;
	private static final int KEY_2 = 50;

	private final class_310 client = class_310.method_1551();
	private final class_3218 serverWorld = withFloor(new class_3218(42L));
	private final class_638 clientWorld = withFloor(new class_638(42L));
	private final MinecraftServer server = new MinecraftServer(serverWorld);
	private final class_3222 serverPlayer = new class_3222(serverWorld, "Pilot");
	private final class_746 clientPlayer = new class_746(clientWorld, "Pilot");
	private final Map<class_1297, class_1297> clientCopies = new IdentityHashMap<>();
	private int tick;

	public static void main(String[] args) {
		FabricAgent.startGame();
		new ExampleGame().play();
	}

	private static <W extends class_1937> W withFloor(W world) {
		class_2680 stone = new class_2680("stone", 1.5F);
		for (int x = -32; x <= 32; x++) {
			for (int z = -32; z <= 32; z++) {
				world.method_8501(new class_2338(x, 64, z), stone);
			}
		}
		return world;
	}

	private void play() {
		client.field_1687 = clientWorld;
		client.field_1724 = clientPlayer;
		ClientPlayNetworking.connect(serverPlayer);
		aim(20.0F);

		section("Aim the designator at a block and use it");
		use();
		frame();
		client.field_1729.method_1598(0L, 0.0, 1.0);
		System.out.printf("scroll up: zoom %.1fx, FOV %.2f%n", LaserDesignatorHud.zoomMag, client.field_1773.render().fov());
		client.field_1729.method_1598(0L, 0.0, -1.0);

		section("Press key 2, release: A-10 gun run");
		key(KEY_2);
		release();
		runUntilStrikeIsOver();

		section("Press key 1, use and release again: missile strike");
		use();
		key(KEY_1);
		release();
		runUntilStrikeIsOver();

		section("Aim at the sky and release");
		aim(-90.0F);
		use();
		frame();
		release();
		System.out.println("message to the player: " + serverPlayer.messages.get(serverPlayer.messages.size() - 1).getString());
	}

	private void section(String title) {
		System.out.println();
		System.out.println("== " + title);
	}

	private void aim(float pitch) {
		for (class_1657 player : new class_1657[] {serverPlayer, clientPlayer}) {
			player.method_33574(STANDING);
			player.method_36457(pitch);
			player.method_6122(class_1268.field_5808, new class_1799(ModItems.LASER_DESIGNATOR));
		}
	}

	private void use() {
		ModItems.LASER_DESIGNATOR.method_7836(serverWorld, serverPlayer, class_1268.field_5808);
		ModItems.LASER_DESIGNATOR.method_7836(clientWorld, clientPlayer, class_1268.field_5808);
	}

	private void release() {
		int before = serverWorld.method_27909().size();
		clientPlayer.method_6075();
		serverPlayer.method_6075();
		for (class_1297 entity : serverWorld.method_27909().subList(before, serverWorld.method_27909().size())) {
			class_243 offset = entity.method_19538().method_1020(STANDING);
			System.out.printf("strike dispatched: %s, %.1f blocks from the player, %.1f up%n", entity.getClass().getSimpleName(),
				Math.hypot(offset.field_1352, offset.field_1350), offset.field_1351);
		}
	}

	private void key(int key) {
		client.field_1774.method_1466(0L, key, 0, 1, 0);
		System.out.printf("key %d: client mode %s, server mode %s, key reached the game: %s%n", key - 48,
			LaserDesignatorClientState.getSelectedMode(), StrikeModeManager.get(serverPlayer),
			client.field_1774.handled.contains(key));
	}

	private class_757.Frame frame() {
		class_757.Frame frame = client.field_1773.render();
		for (class_332.Text text : frame.hud().texts) {
			if (text.text().matches("(MODE|TGT|RNG|LOCK|ZOOM|KEY).*")) {
				System.out.println("HUD: " + text.text());
			}
		}
		class_4588 beam = frame.world().buffers.get(class_1921.method_23593());
		if (beam != null) {
			int color = beam.vertices.get(0).color;
			System.out.printf("beam: %d vertices, %s%n", beam.vertices.size(), (color >> 8 & 0xFF) == 255 ? "green" : "red");
		}
		System.out.printf("FOV: %.2f%n", frame.fov());
		return frame;
	}

	private void runUntilStrikeIsOver() {
		int explosions = serverWorld.explosions.size();
		int dust = 0;
		boolean engineHeard = false;
		boolean missileSeen = false;
		boolean impactSeen = false;
		while (serverWorld.method_27909().stream().anyMatch(ExampleGame::isStrike)) {
			tick++;
			// Server and client tick in turn on one thread here, whereas the game runs its
			// integrated server on a thread of its own.
			server.tick();
			copyToClient();
			client.tick();
			if (!engineHeard && client.method_1483().playing.stream().anyMatch(StrikeAircraftEngineSoundInstance.class::isInstance)) {
				engineHeard = true;
				System.out.println("tick " + tick + ": engine sound started on the client");
			}
			if (!missileSeen && serverWorld.method_27909().stream().anyMatch(MissileEntity.class::isInstance)) {
				missileSeen = true;
				System.out.println("tick " + tick + ": missile released");
			}
			if (!impactSeen && serverPlayer.field_13987.sent.stream().anyMatch(ImpactExplosionPayload.class::isInstance)) {
				impactSeen = true;
				showImpact();
			}
			dust += (int) clientWorld.particles.stream().filter(p -> p.effect() instanceof class_2388).count();
			clientWorld.particles.clear();
		}
		System.out.println("tick " + tick + ": strike aircraft gone");
		List<class_1937.Explosion> made = serverWorld.explosions.subList(explosions, serverWorld.explosions.size());
		class_1937.Explosion first = made.get(0);
		System.out.printf("%d explosion(s) of power %.2f%s, the first at %s, the last at %s%n", made.size(), first.power(),
			first.fire() ? " with fire" : "", first.center(), made.get(made.size() - 1).center());
		if (dust > 0) {
			System.out.println("debris dust particles on the client: " + dust);
		}
	}

	private static boolean isStrike(class_1297 entity) {
		return entity instanceof StrikeAircraftEntity || entity instanceof A10WarthogEntity || entity instanceof MissileEntity;
	}

	private void showImpact() {
		ImpactExplosionPayload payload = (ImpactExplosionPayload) serverPlayer.field_13987.sent.stream()
			.filter(ImpactExplosionPayload.class::isInstance).findFirst().orElseThrow();
		System.out.printf("tick %d: impact payload received at %s, radius %.1f%n", tick, payload.center(), payload.radius());
		System.out.printf("camera shake: %.3f%n", CameraShakeManager.getShakeIntensity());
		class_757.Frame frame = client.field_1773.render();
		System.out.printf("camera moved %.3f from the eye by the shake%n",
			client.field_1773.method_19418().method_19326().method_1022(clientPlayer.method_5836(0.0F)));
		TreeSet<String> textures = new TreeSet<>();
		int quads = 0;
		for (Map.Entry<class_1921, class_4588> layer : frame.world().buffers.entrySet()) {
			if (layer.getKey().texture() != null && layer.getKey().texture().path().startsWith("textures/effect/")) {
				textures.add(layer.getKey().texture().path());
				quads += layer.getValue().vertices.size() / 4;
			}
		}
		System.out.println("explosion effect: " + quads + " quads with " + textures);
	}

	/** Copies the server's entities to the client world and drops the copies of removed ones. */
	private void copyToClient() {
		// Every entity is copied however far away it is, whereas the game's tracking only sends
		// entities within range of a player.
		for (class_1297 entity : serverWorld.method_27909()) {
			class_1297 copy = clientCopies.get(entity);
			if (copy == null) {
				copy = entity instanceof class_1540 block
					? new class_1540(clientWorld, entity.method_23317(), entity.method_23318(), entity.method_23321(), block.method_6962())
					: entity.method_5864().method_5883(clientWorld);
				clientCopies.put(entity, copy);
				clientWorld.method_8649(copy);
			}
			copy.method_33574(entity.method_19538());
			copy.method_18799(entity.method_18798());
		}
		clientCopies.entrySet().removeIf(entry -> {
			if (entry.getKey().method_31481()) {
				entry.getValue().method_31472();
				return true;
			}
			return false;
		});
	}
}
