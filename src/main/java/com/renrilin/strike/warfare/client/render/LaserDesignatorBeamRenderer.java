/*
 * Draws a laser beam and a target marker in the world for the local player while
 * LaserDesignatorClientState reports the laser active. render casts a ray from the player's eye
 * along the look direction out to RANGE blocks. It starts the beam at a point offset from the eye
 * toward the hand holding the designator, and builds a right/up frame from the look vector.
 * drawBeam and drawTargetMarker turn that frame into coloured quads through drawTaperedStrip and
 * drawBillboardQuad, which both feed addQuad and addVertex writing into one buffer. The only state
 * kept between frames is the loggedActive flag.
 */
package com.renrilin.strike.warfare.client.render;

import com.renrilin.strike.warfare.AirStrikeWarfare;
import com.renrilin.strike.warfare.client.LaserDesignatorClientState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1921;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class LaserDesignatorBeamRenderer {
	/**
	 * Fixed reference axis for building the right vector; also the fallback up vector when the
	 * computed one vanishes.
	 */
	private static final class_243 WORLD_UP = new class_243(0.0, 1.0, 0.0);
	/**
	 * Ray length in blocks; package-visible so LaserDesignatorHud casts a ray of the same length
	 * and its readout matches the drawn beam.
	 */
	static final double RANGE = 220.0;

	/**
	 * Beam start offsets from the eye, applied along look, along right (signed by hand side) and
	 * against up respectively; see getBeamStart.
	 */
	private static final double FORWARD_OFFSET = 1.55;
	private static final double SIDE_OFFSET = 0.30;
	private static final double DOWN_OFFSET = 0.22;
	/**
	 * Distance the marker is pulled back along look from the hit point, so it hovers in front of
	 * the struck surface instead of lying in it.
	 */
	private static final double TARGET_LIFT = 0.035;

	/**
	 * Half-widths of the beam layers at the start and target ends; drawTaperedStrip offsets both
	 * edges by these, so the outer strip widens from 0.06 to 0.44 blocks.
	 */
	private static final double OUTER_START_WIDTH = 0.030;
	private static final double OUTER_END_WIDTH = 0.220;
	private static final double INNER_START_WIDTH = 0.016;
	private static final double INNER_END_WIDTH = 0.095;
	private static final double CORE_START_WIDTH = 0.008;
	private static final double CORE_END_WIDTH = 0.032;
	/**
	 * Half-size of the marker's back square, so it spans 0.68 blocks.
	 */
	private static final double TARGET_SIZE = 0.34;
	/**
	 * True once the activation message has been logged; each early return before activation clears
	 * it, so the message is written once per activation instead of every frame.
	 */
	private static boolean loggedActive;

	private LaserDesignatorBeamRenderer() {
	}

	public static void register() {
		AirStrikeWarfare.LOGGER.info("Laser designator renderer registered for Minecraft 1.21.8.");
	}

	/**
	 * Called per frame with the camera position; all geometry is built in world coordinates and
	 * made camera-relative only in addVertex.
	 */
	public static void render(class_4587 matrices, class_4597 bufferSource, class_243 camera) {
		class_310 minecraft = class_310.method_1551();
		class_746 player = minecraft.field_1724;

		if (player == null || minecraft.field_1687 == null) {
			loggedActive = false;
			return;
		}

		class_1268 laserHand = LaserDesignatorClientState.getLaserHand(player);
		if (laserHand == null) {
			loggedActive = false;
			return;
		}

		if (!LaserDesignatorClientState.isLaserActive(minecraft)) {
			loggedActive = false;
			return;
		}

		if (!loggedActive) {
			AirStrikeWarfare.LOGGER.info("Laser designator beam is active.");
			loggedActive = true;
		}

		// The same partialTick feeds both look and eye so both come from the same moment within
		// the tick.
		float partialTick = minecraft.method_61966().method_60637(true);
		class_243 look = player.method_5828(partialTick);
		// A near-zero look vector cannot be normalized, so nothing is drawn for that frame.
		if (look.method_1027() < 1.0E-6) {
			return;
		}
		look = look.method_1029();

		class_243 eye = player.method_5836(partialTick);
		// Ray from the eye to RANGE blocks along the normalized look. Its hit position becomes the
		// beam end even when the hit type equals field_1333, and that case switches beam and
		// marker to the red palette.
		class_239 hit = minecraft.field_1687.method_17742(new class_3959(
			eye,
			eye.method_1019(look.method_1021(RANGE)),
			class_3959.class_3960.field_17559,
			class_3959.class_242.field_1348,
			player
		));

		class_243 target = hit.method_17784();
		boolean isMiss = hit.method_17783() == class_239.class_240.field_1333;

		class_243 start = getBeamStart(player, eye, look, laserHand);
		// Skip when the beam would be too short to see (squared distance)
		if (start.method_1025(target) < 0.08) {
			return;
		}

		// right and up are recomputed here rather than shared with getBeamStart; both derive the
		// same vectors from the same look.
		class_243 right = getRightVector(look);
		class_243 up = getUpVector(look, right);
		// Example: with look (0,0,1) and TARGET_LIFT 0.035, a hit at z=10 puts the marker centre
		// at z=9.965, on the player's side.
		class_243 markerCenter = target.method_1019(look.method_1021(-TARGET_LIFT));

		// Beam and marker share one buffer, so their vertices go out in the order drawBeam then
		// drawTargetMarker.
		class_4588 beam = bufferSource.getBuffer(class_1921.method_23593());
		class_4587.class_4665 pose = matrices.method_23760();
		drawBeam(beam, pose, start, target, camera, right, up, isMiss);
		drawTargetMarker(beam, pose, markerCenter, camera, look, right, up, isMiss);
	}

	private static class_243 getBeamStart(class_746 player, class_243 eye, class_243 look, class_1268 hand) {
		class_243 right = getRightVector(look);
		class_243 up = getUpVector(look, right);
		double handSide = getHandSide(player, hand);
		// Start = eye + look*1.55 + right*(0.30*handSide) - up*0.22, i.e. 1.55 ahead, 0.30 toward
		// the holding side and 0.22 below the eye line.
		return eye
			.method_1019(look.method_1021(FORWARD_OFFSET))
			.method_1019(right.method_1021(SIDE_OFFSET * handSide))
			.method_1020(up.method_1021(DOWN_OFFSET));
	}

	private static double getHandSide(class_746 player, class_1268 hand) {
		// For field_5808 the side follows the player's handedness; for the other hand it is the
		// opposite. Example: a left-handed player holding it in the non-field_5808 hand gets
		// inRightHand = true and +1.
		boolean rightHanded = player.method_6068() == class_1306.field_6183;
		boolean inRightHand = hand == class_1268.field_5808 ? rightHanded : !rightHanded;
		return inRightHand ? 1.0 : -1.0;
	}

	private static class_243 getRightVector(class_243 look) {
		// Cross product of look with world up; it vanishes when looking straight up or down, so +X
		// is used instead to keep the frame defined.
		class_243 right = look.method_1036(WORLD_UP);
		if (right.method_1027() < 1.0E-6) {
			right = new class_243(1.0, 0.0, 0.0);
		}
		return right.method_1029();
	}

	private static class_243 getUpVector(class_243 look, class_243 right) {
		// Cross product of right and look, perpendicular to both; the WORLD_UP fallback only
		// matters if right and look were parallel.
		class_243 up = right.method_1036(look);
		if (up.method_1027() < 1.0E-6) {
			up = WORLD_UP;
		}
		return up.method_1029();
	}

	private static void drawBeam(
		class_4588 buffer,
		class_4587.class_4665 pose,
		class_243 start,
		class_243 target,
		class_243 camera,
		class_243 right,
		class_243 up,
		boolean isMiss
	) {
		// Each layer is drawn twice, once spread along right and once along up, giving two crossed
		// planes so the beam keeps visible width from different viewing angles; the up plane's
		// outer and inner end widths are narrowed (x0.72, x0.68). Layers go from wide and faint to
		// narrow, nearly white and more opaque.
		if (isMiss) {
			// Miss mode: red beam
			drawTaperedStrip(buffer, pose, start, target, camera, right, OUTER_START_WIDTH, OUTER_END_WIDTH, 1.0f, 0.03f, 0.03f, 0.22f);
			drawTaperedStrip(buffer, pose, start, target, camera, up, OUTER_START_WIDTH, OUTER_END_WIDTH * 0.72, 1.0f, 0.03f, 0.03f, 0.18f);

			drawTaperedStrip(buffer, pose, start, target, camera, right, INNER_START_WIDTH, INNER_END_WIDTH, 1.0f, 0.12f, 0.12f, 0.58f);
			drawTaperedStrip(buffer, pose, start, target, camera, up, INNER_START_WIDTH, INNER_END_WIDTH * 0.68, 1.0f, 0.18f, 0.18f, 0.50f);

			drawTaperedStrip(buffer, pose, start, target, camera, right, CORE_START_WIDTH, CORE_END_WIDTH, 1.0f, 0.96f, 0.88f, 0.90f);
			drawTaperedStrip(buffer, pose, start, target, camera, up, CORE_START_WIDTH, CORE_END_WIDTH, 1.0f, 0.96f, 0.88f, 0.82f);
		} else {
			// Lock mode: Bright GREEN beam
			drawTaperedStrip(buffer, pose, start, target, camera, right, OUTER_START_WIDTH, OUTER_END_WIDTH, 0.03f, 1.0f, 0.03f, 0.22f);
			drawTaperedStrip(buffer, pose, start, target, camera, up, OUTER_START_WIDTH, OUTER_END_WIDTH * 0.72, 0.03f, 1.0f, 0.03f, 0.18f);

			drawTaperedStrip(buffer, pose, start, target, camera, right, INNER_START_WIDTH, INNER_END_WIDTH, 0.12f, 1.0f, 0.12f, 0.58f);
			drawTaperedStrip(buffer, pose, start, target, camera, up, INNER_START_WIDTH, INNER_END_WIDTH * 0.68, 0.18f, 1.0f, 0.18f, 0.50f);

			drawTaperedStrip(buffer, pose, start, target, camera, right, CORE_START_WIDTH, CORE_END_WIDTH, 0.88f, 1.0f, 0.90f, 0.90f);
			drawTaperedStrip(buffer, pose, start, target, camera, up, CORE_START_WIDTH, CORE_END_WIDTH, 0.88f, 1.0f, 0.90f, 0.82f);
		}
	}

	private static void drawTargetMarker(
		class_4588 buffer,
		class_4587.class_4665 pose,
		class_243 center,
		class_243 camera,
		class_243 look,
		class_243 right,
		class_243 up,
		boolean isMiss
	) {
		// The small centre square is shifted 0.055 back along look, toward the viewer, so it does
		// not sit in the same plane as the larger back square nor sink into the hit block.
		class_243 forward = look.method_1021(-0.055);
		// half serves as the back square's half-size and, scaled by 0.55, as each bar's distance
		// from the centre; thin (0.0408) is the bars' short half-extent.
		double half = TARGET_SIZE;
		double thin = TARGET_SIZE * 0.12;

		if (isMiss) {
			// Miss mode: RED crosshair marker
			drawBillboardQuad(buffer, pose, center, camera, right, up, half, half, 1.0f, 0.04f, 0.04f, 0.14f);
			drawBillboardQuad(buffer, pose, center.method_1019(forward), camera, right, up, half * 0.26, half * 0.26, 1.0f, 0.85f, 0.80f, 0.46f);

			// Four bars around the centre: two upright ones offset left and right by 0.187 blocks,
			// two flat ones offset up and down by the same amount, their long ends reaching the
			// edges of the back square.
			drawBillboardQuad(buffer, pose, center.method_1019(right.method_1021(half * 0.55)), camera, right, up, thin, half, 1.0f, 0.0f, 0.0f, 0.82f);
			drawBillboardQuad(buffer, pose, center.method_1020(right.method_1021(half * 0.55)), camera, right, up, thin, half, 1.0f, 0.0f, 0.0f, 0.82f);
			drawBillboardQuad(buffer, pose, center.method_1019(up.method_1021(half * 0.55)), camera, right, up, half, thin, 1.0f, 0.0f, 0.0f, 0.82f);
			drawBillboardQuad(buffer, pose, center.method_1020(up.method_1021(half * 0.55)), camera, right, up, half, thin, 1.0f, 0.0f, 0.0f, 0.82f);
		} else {
			// Lock mode: GREEN crosshair marker
			drawBillboardQuad(buffer, pose, center, camera, right, up, half, half, 0.04f, 1.0f, 0.04f, 0.14f);
			drawBillboardQuad(buffer, pose, center.method_1019(forward), camera, right, up, half * 0.26, half * 0.26, 0.80f, 1.0f, 0.85f, 0.46f);

			drawBillboardQuad(buffer, pose, center.method_1019(right.method_1021(half * 0.55)), camera, right, up, thin, half, 0.0f, 1.0f, 0.0f, 0.82f);
			drawBillboardQuad(buffer, pose, center.method_1020(right.method_1021(half * 0.55)), camera, right, up, thin, half, 0.0f, 1.0f, 0.0f, 0.82f);
			drawBillboardQuad(buffer, pose, center.method_1019(up.method_1021(half * 0.55)), camera, right, up, half, thin, 0.0f, 1.0f, 0.0f, 0.82f);
			drawBillboardQuad(buffer, pose, center.method_1020(up.method_1021(half * 0.55)), camera, right, up, half, thin, 0.0f, 1.0f, 0.0f, 0.82f);
		}
	}

	private static void drawTaperedStrip(
		class_4588 buffer,
		class_4587.class_4665 pose,
		class_243 start,
		class_243 end,
		class_243 camera,
		class_243 side,
		double startHalfWidth,
		double endHalfWidth,
		float red,
		float green,
		float blue,
		float alpha
	) {
		// Both edges are offset by ±side*halfWidth, so the strip lies in the plane spanned by side
		// and the beam direction and widens linearly from start to end.
		class_243 startOffset = side.method_1021(startHalfWidth);
		class_243 endOffset = side.method_1021(endHalfWidth);

		// Corners are passed in perimeter order (start+, end+, end-, start-), which addQuad
		// depends on since it emits them unchanged as one quad.
		addQuad(
			buffer,
			pose,
			start.method_1019(startOffset),
			end.method_1019(endOffset),
			end.method_1020(endOffset),
			start.method_1020(startOffset),
			camera,
			red,
			green,
			blue,
			alpha
		);
	}

	private static void drawBillboardQuad(
		class_4588 buffer,
		class_4587.class_4665 pose,
		class_243 center,
		class_243 camera,
		class_243 right,
		class_243 up,
		double halfWidth,
		double halfHeight,
		float red,
		float green,
		float blue,
		float alpha
	) {
		// Corners go +h+v, -h+v, -h-v, +h-v, walking around the rectangle in the right/up plane so
		// it faces along look.
		class_243 horizontal = right.method_1021(halfWidth);
		class_243 vertical = up.method_1021(halfHeight);

		addQuad(
			buffer,
			pose,
			center.method_1019(horizontal).method_1019(vertical),
			center.method_1020(horizontal).method_1019(vertical),
			center.method_1020(horizontal).method_1020(vertical),
			center.method_1019(horizontal).method_1020(vertical),
			camera,
			red,
			green,
			blue,
			alpha
		);
	}

	private static void addQuad(
		class_4588 buffer,
		class_4587.class_4665 pose,
		class_243 a,
		class_243 b,
		class_243 c,
		class_243 d,
		class_243 camera,
		float red,
		float green,
		float blue,
		float alpha
	) {
		// Exactly four vertices per call, in the given order; callers must supply corners in
		// perimeter order.
		addVertex(buffer, pose, a, camera, red, green, blue, alpha);
		addVertex(buffer, pose, b, camera, red, green, blue, alpha);
		addVertex(buffer, pose, c, camera, red, green, blue, alpha);
		addVertex(buffer, pose, d, camera, red, green, blue, alpha);
	}

	private static void addVertex(
		class_4588 buffer,
		class_4587.class_4665 pose,
		class_243 point,
		class_243 camera,
		float red,
		float green,
		float blue,
		float alpha
	) {
		// Subtracting the camera position before the float cast keeps coordinates small, so
		// precision is not lost far from the world origin; the pose then transforms these
		// camera-relative positions.
		buffer.method_56824(
			pose,
			(float) (point.field_1352 - camera.field_1352),
			(float) (point.field_1351 - camera.field_1351),
			(float) (point.field_1350 - camera.field_1350)
		).method_22915(red, green, blue, alpha);
	}
}
