/*
 * Checks what the client mixins do to input and rendering: number-key mode choice, beam colours,
 * scroll zoom with field of view, debris particles and camera shake. aimingPlayer puts the
 * designator in hand, looking down at the floor, optionally in use. The keyboard and mouse record
 * what reaches their own handlers, so a swallowed event shows up as a missing entry. Tests that
 * change static state, the selected mode or the zoom, reset it at the end.
 */
package com.renrilin.strike.warfare.client;

import static com.renrilin.strike.warfare.client.ClientJobsTest.connectedServerPlayer;
import static com.renrilin.strike.warfare.client.ClientJobsTest.joinClient;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renrilin.strike.warfare.client.render.LaserDesignatorHud;
import com.renrilin.strike.warfare.item.StrikeMode;
import com.renrilin.strike.warfare.item.StrikeModeManager;
import com.renrilin.strike.warfare.registry.ModItems;

import java.util.List;

import net.fabricmc.loader.impl.launch.FabricAgent;
import net.minecraft.class_1268;
import net.minecraft.class_1540;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4588;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs the mod's mixins carry, through the mixins as the loader stand-in applies them.
 */
class MixinJobsTest {
	private static final class_310 CLIENT = class_310.method_1551();
	private static final int KEY_2 = 50;
	private static final int PRESS = 1;

	@BeforeAll
	static void startGame() {
		FabricAgent.startGame();
	}

	private static class_746 aimingPlayer(boolean designatorInUse) {
		class_746 player = joinClient();
		player.method_6122(class_1268.field_5808, new class_1799(ModItems.LASER_DESIGNATOR));
		if (designatorInUse) {
			player.method_6019(class_1268.field_5808);
		}
		player.method_36457(90.0F);
		return player;
	}

	@Test
	void keyTwoWhileAimingChoosesTheGunRunAndIsSwallowed() {
		class_3222 serverPlayer = connectedServerPlayer();
		// When the designator is not in use, the key reaches the handler and is recorded, and the
		// server mode stays MISSILE_STRIKE.
		aimingPlayer(false);
		CLIENT.field_1774.method_1466(0L, KEY_2, 0, PRESS, 0);
		assertEquals(List.of(KEY_2), CLIENT.field_1774.handled);
		assertEquals(StrikeMode.MISSILE_STRIKE, StrikeModeManager.get(serverPlayer));

		// The handled list is not cleared between presses, so its still holding one entry means
		// the second press was swallowed.
		aimingPlayer(true);
		CLIENT.field_1774.method_1466(0L, KEY_2, 0, PRESS, 0);
		assertEquals(List.of(KEY_2), CLIENT.field_1774.handled);
		assertEquals(StrikeMode.A10_GUN_RUN, LaserDesignatorClientState.getSelectedMode());
		// The choice reaches the server too, through the connected player.
		assertEquals(StrikeMode.A10_GUN_RUN, StrikeModeManager.get(serverPlayer));
		// The default mode is restored because the selection is static and later tests expect
		// MISSILE_STRIKE.
		LaserDesignatorClientState.selectMode(StrikeMode.MISSILE_STRIKE);
	}

	private static List<class_4588.Vertex> beam() {
		class_4588 beam = CLIENT.field_1773.render().world().buffers.get(class_1921.method_23593());
		// A layer with no buffer means nothing was drawn in it, which counts as no vertices.
		return beam == null ? List.of() : beam.vertices;
	}

	@Test
	void beamIsGreenOnABlockRedOnNothingAndOnlyWhileInUse() {
		class_746 player = aimingPlayer(true);
		List<class_4588.Vertex> locked = beam();
		// Six tapered strips and six marker quads.
		assertEquals(12 * 4, locked.size());
		// Bits 8 to 15 of the packed colour hold green, and all 48 vertices must have it at 255.
		assertTrue(locked.stream().allMatch(v -> (v.color >> 8 & 0xFF) == 255), "green on a block");
		// The marker's centre square (after the strips and the back square) stays above the hit surface at y 65.
		double cameraY = CLIENT.field_1773.method_19418().method_19326().field_1351;
		// Vertices 0 to 23 are the six strips and 24 to 27 the back square, so 28 to 31 are the
		// centre. Their y is relative to the camera, which is why cameraY is added.
		assertTrue(locked.subList(28, 32).stream().allMatch(v -> cameraY + v.y > 65.0), "centre square above the block");

		player.method_36457(-90.0F);
		List<class_4588.Vertex> missed = beam();
		assertEquals(12 * 4, missed.size());
		// Bits 16 to 23 of the packed colour hold red.
		assertTrue(missed.stream().allMatch(v -> (v.color >> 16 & 0xFF) == 255), "red on nothing");

		player.method_6075();
		assertTrue(beam().isEmpty());
	}

	@Test
	void scrollingStepsTheZoomBetweenOneAndSixteenAndTheFovFollows() {
		class_746 player = aimingPlayer(true);
		// The zoom starts at 4, so the field of view is 70 / 4 = 17.5.
		assertEquals(70.0F / 4.0F, CLIENT.field_1773.render().fov());
		// Both loops scroll past the bounds, so the asserts show the zoom clamping at 16, where
		// the field of view is 70 / 16 = 4.375, and at 1.
		for (int i = 0; i < 14; i++) {
			CLIENT.field_1729.method_1598(0L, 0.0, 1.0);
		}
		assertEquals(16.0F, LaserDesignatorHud.zoomMag);
		assertEquals(70.0F / 16.0F, CLIENT.field_1773.render().fov());
		for (int i = 0; i < 17; i++) {
			CLIENT.field_1729.method_1598(0L, 0.0, -1.0);
		}
		assertEquals(1.0F, LaserDesignatorHud.zoomMag);
		// No scroll reached the mouse handler while the zoom was active.
		assertTrue(CLIENT.field_1729.handledScrolls.isEmpty());

		player.method_6075();
		// After release the scroll passes through: it is recorded once with its 1.0, the zoom is
		// unchanged and the field of view is back to the plain 70.
		CLIENT.field_1729.method_1598(0L, 0.0, 1.0);
		assertEquals(1.0F, LaserDesignatorHud.zoomMag);
		assertEquals(List.of(1.0), CLIENT.field_1729.handledScrolls);
		assertEquals(70.0F, CLIENT.field_1773.render().fov());
		// The starting zoom of 4 is restored because the value is static and shared with other
		// tests.
		LaserDesignatorHud.zoomMag = 4.0F;
	}

	@Test
	void fastFallingDebrisShedsDustAndBurstsWhenDiscarded() {
		joinClient();
		class_1540 debris = new class_1540(CLIENT.field_1687, 0.5, 80.0, 0.5, new class_2680("dirt", 0.5F));
		// The debris falls at 0.5 blocks per tick from y 80.
		debris.method_18800(0.0, -0.5, 0.0);
		CLIENT.field_1687.method_8649(debris);
		CLIENT.tick();
		// It sheds two dust particles per tick while falling, then 15 at once when discarded.
		assertEquals(2, CLIENT.field_1687.particles.size());
		CLIENT.tick();
		assertEquals(4, CLIENT.field_1687.particles.size());
		debris.method_31472();
		assertEquals(4 + 15, CLIENT.field_1687.particles.size());
	}

	@Test
	void cameraShakesWhileAShakeLastsAndSettlesAfter() {
		class_746 player = joinClient();
		for (int i = 0; i < 40; i++) {
			CLIENT.tick();
		}
		CLIENT.field_1773.render();
		class_243 eye = player.method_5836(0.0F);
		// With no shake, the camera sits exactly at the eye, because CameraMixin returns early.
		assertEquals(eye, CLIENT.field_1773.method_19418().method_19326());

		// The shake comes from the player's own position, with intensity 0.42 lasting 28 ticks.
		CameraShakeManager.addShake(player.method_19538(), 320.0, 0.42F, 28);
		CLIENT.field_1773.render();
		assertNotEquals(eye, CLIENT.field_1773.method_19418().method_19326());
		// The bound allows each axis up to 0.42 * 0.24 = 0.1008, which gives a diagonal of about
		// 0.175 from the eye.
		assertTrue(CLIENT.field_1773.method_19418().method_19326().method_1022(eye) <= 0.42 * 0.24 * Math.sqrt(3.0));

		for (int i = 0; i < 28; i++) {
			CLIENT.tick();
		}
		// After the 28 ticks the intensity is down to zero, and the next frame is back at the eye.
		assertFalse(CameraShakeManager.getShakeIntensity() > 0.0F);
		CLIENT.field_1773.render();
		assertEquals(eye, CLIENT.field_1773.method_19418().method_19326());
	}
}
