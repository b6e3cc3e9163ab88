/*
 * Runs the client half of the mod: the startup registrations, impact packets turning into camera
 * shake and ground effects, the designator HUD, the engine sound loop and the item renderers.
 * joinClient installs a fresh floored world and player into the shared client instance.
 * connectedServerPlayer links a server player so that server-side sends arrive at this client.
 * Tests then tick the client or call render() and read what the buffers, HUD and sound manager
 * recorded. startGame must run before any of it.
 */
package com.renrilin.strike.warfare.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrilin.strike.warfare.ServerJobsTest;
import com.renrilin.strike.warfare.client.sound.StrikeAircraftEngineSoundInstance;
import com.renrilin.strike.warfare.entity.ModEntities;
import com.renrilin.strike.warfare.entity.StrikeAircraftEntity;
import com.renrilin.strike.warfare.item.StrikeMode;
import com.renrilin.strike.warfare.network.ImpactExplosionPayload;
import com.renrilin.strike.warfare.network.PlatformNetworking;
import com.renrilin.strike.warfare.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.loader.impl.launch.FabricAgent;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
	/**
	 * One client instance is shared by every test. joinClient replaces its world and player, but
	 * static state such as the chosen mode carries over between tests.
	 */
	private static final class_310 CLIENT = class_310.method_1551();

	@BeforeAll
	static void startGame() {
		FabricAgent.startGame();
	}

	/** A client world with a stone floor at y 64 and the local player standing on it at (0.5, 65, 0.5). */
	static class_746 joinClient() {
		class_638 world = ServerJobsTest.withFloor(new class_638(7L));
		class_746 player = new class_746(world, "pilot");
		player.method_5814(0.5, 65.0, 0.5);
		CLIENT.field_1687 = world;
		CLIENT.field_1724 = player;
		// A client option is forced off and tick progress is set to 0, so every render starts from
		// the same state whatever an earlier test left.
		CLIENT.field_1690.field_1904.method_23481(false);
		CLIENT.method_61966().tickProgress = 0.0F;
		return player;
	}

	static class_3222 connectedServerPlayer() {
		// The server player gets its own server world, separate from the client's; only the
		// connection joins the two.
		class_3222 player = new class_3222(new class_3218(7L), "pilot");
		player.method_5814(0.5, 65.0, 0.5);
		ClientPlayNetworking.connect(player);
		return player;
	}

	@Test
	void clientStartHooksTheModIntoTheClient() {
		joinClient();
		assertTrue(ClientPlayNetworking.hasReceiver(ImpactExplosionPayload.TYPE));

		List<class_2960> hud = new ArrayList<>(HudElementRegistry.elements().keySet());
		// laser_hud must be the registry entry immediately before CHAT.
		assertEquals(class_2960.method_60655("air-strike-warfare", "laser_hud"), hud.get(hud.indexOf(VanillaHudElements.CHAT) - 1));

		for (class_1299<?> type : List.of(ModEntities.MISSILE, ModEntities.STRIKE_AIRCRAFT, ModEntities.A10_WARTHOG)) {
			assertNotNull(EntityRendererRegistry.get(type), type::toString);
		}
	}

	/** Vertices the world render drew in layers whose texture path starts with the prefix. */
	private static int drawnVertices(String texturePrefix) {
		// Each call renders a fresh frame, so the count covers only that frame's vertices.
		return CLIENT.field_1773.render().world().buffers.entrySet().stream()
			.filter(e -> e.getKey().texture() != null && e.getKey().texture().path().startsWith(texturePrefix))
			.mapToInt(e -> e.getValue().vertices.size())
			.sum();
	}

	private static void impactAt(class_3222 player, double x) {
		// Every impact has power 6 at y 65 and z 0.5, so its distance from the client player at
		// (0.5, 65, 0.5) is x - 0.5: 400, 160, 1 or 2 blocks.
		PlatformNetworking.sendImpactExplosion(player, new ImpactExplosionPayload(new class_243(x, 65.0, 0.5), 6.0F));
	}

	@Test
	void impactShakesTheCameraByDistanceAndShowsOneEffectForAWhile() {
		class_3222 serverPlayer = connectedServerPlayer();
		joinClient();
		// Forty ticks outlast the 36-tick effect life measured below, so no earlier effect is
		// still drawn.
		for (int i = 0; i < 40; i++) {
			CLIENT.tick();
		}
		assertEquals(0, drawnVertices("textures/effect/"));

		// There is no shake at 400 blocks, some at 160 and more at 1, so shake falls with distance
		// and is zero by 400.
		impactAt(serverPlayer, 400.5);
		assertEquals(0.0F, CameraShakeManager.getShakeIntensity());
		impactAt(serverPlayer, 160.5);
		float farShake = CameraShakeManager.getShakeIntensity();
		impactAt(serverPlayer, 1.5);
		assertTrue(farShake > 0.0F && CameraShakeManager.getShakeIntensity() > farShake);
		// A fresh effect draws one double-sided ground quad (8 vertices) with the first shockwave frame.
		assertEquals(3 * 8, drawnVertices("textures/effect/shockwave_0."));

		// So far 3 * 8 vertices mean one fresh effect for each of the three impacts, including the
		// one too far to shake. This impact, one block from the last, must not add a fourth.
		impactAt(serverPlayer, 2.5);
		assertEquals(3 * 8, drawnVertices("textures/effect/shockwave_0."));

		// Effects are still drawn after 35 more ticks and gone after the 36th, so an effect lasts
		// between 35 and 36 client ticks from its impact.
		for (int i = 0; i < 35; i++) {
			CLIENT.tick();
		}
		assertTrue(drawnVertices("textures/effect/") > 0);
		CLIENT.tick();
		assertEquals(0, drawnVertices("textures/effect/"));
	}

	private static class_332 hud() {
		return CLIENT.field_1773.render().hud();
	}

	private static List<String> hudTexts() {
		// The HUD texts are returned as plain strings so tests can match whole lines.
		return hud().texts.stream().map(class_332.Text::text).toList();
	}

	@Test
	void gogglesHudShowsTheTargetOnlyWhileTheDesignatorIsInUse() {
		class_746 player = joinClient();
		LaserDesignatorClientState.selectMode(StrikeMode.MISSILE_STRIKE);
		player.method_6122(class_1268.field_5808, new class_1799(ModItems.LASER_DESIGNATOR));
		// method_6019 starts using the designator; the HUD appears only while this use lasts.
		player.method_6019(class_1268.field_5808);

		player.method_36457(90.0F);
		// Looking down hits the block top under the player. The expected values are formatted with
		// the same default locale as the HUD, so the match holds whatever the decimal separator.
		List<String> locked = hudTexts();
		assertTrue(locked.containsAll(List.of("MODE: MISSILE STRIKE", String.format("TGT X: %.2f", 0.5),
			String.format("TGT Y: %.2f", 65.0), String.format("TGT Z: %.2f", 0.5), "LOCK: ACTIVE")), locked::toString);

		// Looking up hits nothing: every coordinate becomes --- and the lock reads NO TGT, while
		// the HUD stays up.
		player.method_36457(-90.0F);
		List<String> lost = hudTexts();
		assertTrue(lost.containsAll(List.of("TGT X: ---", "TGT Y: ---", "TGT Z: ---", "LOCK: NO TGT")), lost::toString);

		// Releasing must clear everything, both texts and filled boxes.
		player.method_6075();
		class_332 idle = hud();
		assertTrue(idle.texts.isEmpty() && idle.fills.isEmpty());
	}

	private static List<StrikeAircraftEngineSoundInstance> engineSounds(class_1297 aircraft) {
		// Sounds are matched by entity id, so a loop playing for another aircraft is ignored.
		return CLIENT.method_1483().playing.stream()
			.filter(s -> s instanceof StrikeAircraftEngineSoundInstance engine && engine.aircraftId() == aircraft.method_5628())
			.map(StrikeAircraftEngineSoundInstance.class::cast)
			.toList();
	}

	@Test
	void strikeAircraftGetsOneEngineLoopThatFollowsItUntilItIsRemoved() {
		class_746 player = joinClient();
		// The aircraft starts 120 blocks east of the player and heads west toward it, with the
		// player as both target and owner.
		StrikeAircraftEntity aircraft = new StrikeAircraftEntity(CLIENT.field_1687, new class_243(120.5, 90.0, 0.5),
			new class_243(-1.0, 0.0, 0.0), player.method_19538(), player);
		CLIENT.field_1687.method_8649(aircraft);
		for (int i = 0; i < 3; i++) {
			CLIENT.tick();
		}
		List<StrikeAircraftEngineSoundInstance> engines = engineSounds(aircraft);
		// After three ticks exactly one loop must exist, not one per tick.
		assertEquals(1, engines.size());
		StrikeAircraftEngineSoundInstance engine = engines.get(0);
		assertTrue(engine.method_4786());
		// The sound's x must equal the aircraft's within 1e-9, so the sound moves with the entity.
		assertEquals(aircraft.method_23317(), engine.method_4784(), 1.0E-9);
		assertTrue(engine.method_4782() > 0.92F, () -> "pitch " + engine.method_4782());

		aircraft.method_31472();
		// One tick after removal, the loop must be gone from the playing list and must itself
		// report method_4793 as true.
		CLIENT.tick();
		assertTrue(engineSounds(aircraft).isEmpty() && engine.method_4793());
	}

	@Test
	void gameMakesARendererForEachEntityTypeThatDrawsItsItemAtItsSize() {
		joinClient();
		List<class_1299<?>> types = List.of(ModEntities.MISSILE, ModEntities.STRIKE_AIRCRAFT, ModEntities.A10_WARTHOG);
		for (int i = 0; i < types.size(); i++) {
			// Each type's own factory makes the entity, 40 blocks apart on x, so each one goes
			// through the game's renderer lookup.
			class_1297 entity = types.get(i).method_5883(CLIENT.field_1687);
			entity.method_5814(40.0 * i, 80.0, 0.5);
			CLIENT.field_1687.method_8649(entity);
		}
		class_4597.class_4598 drawn = CLIENT.field_1773.render().world();
		for (class_1299<?> type : types) {
			// The texture is named after the type's registry path, and the file must exist on the
			// classpath under the mod's assets.
			String texture = "textures/item/" + class_7923.field_41177.method_10221(type).path() + ".png";
			assertNotNull(getClass().getResource("/assets/air-strike-warfare/" + texture), texture);
			class_4588 item = drawn.buffers.entrySet().stream()
				.filter(e -> e.getKey().texture() != null && e.getKey().texture().path().equals(texture))
				.findFirst().orElseThrow().getValue();
			// The item is one quad of 4 vertices; its x span is the drawn width, which must match
			// the larger of the type's two dimensions.
			assertEquals(4, item.vertices.size());
			double width = item.vertices.stream().mapToDouble(v -> v.x).max().orElseThrow()
				- item.vertices.stream().mapToDouble(v -> v.x).min().orElseThrow();
			assertEquals(Math.max(type.method_17685(), type.method_17686()), width, 1.0E-4, texture);
		}
	}
}
