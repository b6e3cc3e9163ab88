/*
 * Draws a full-screen targeting overlay while LaserDesignatorClientState reports the laser active.
 * render repeats the beam renderer's ray cast with the shared LaserDesignatorBeamRenderer.RANGE.
 * It then uses the hit position, and whether the hit type equals field_1333, to choose red or
 * green colours, fill in target coordinates and range, and pick the blinking status line. Layout
 * is derived from the window size: a framed viewport is cut out of black margins, and crosshair,
 * scales and text blocks sit at fixed pixel offsets from its centre and corners. zoomMag is static
 * state stepped by adjustZoom and printed in the top-right block.
 */
package com.renrilin.strike.warfare.client.render;

import com.renrilin.strike.warfare.client.LaserDesignatorClientState;
import com.renrilin.strike.warfare.item.StrikeMode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3959;
import net.minecraft.class_746;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class LaserDesignatorHud {
	/**
	 * Keeps no lock state of its own; everything is recomputed from the player and world on each
	 * call, and nothing is drawn without a player, a world or an active laser.
	 */
	public static void render(class_332 context, class_9779 tickCounter) {
		class_310 minecraft = class_310.method_1551();
		class_746 player = minecraft.field_1724;

		if (player == null || minecraft.field_1687 == null) {
			return;
		}

		if (!LaserDesignatorClientState.isLaserActive(minecraft)) {
			return;
		}

		float partialTick = tickCounter.method_60637(true);
		class_243 eye = player.method_5836(partialTick);
		class_243 look = player.method_5828(partialTick);

		// Same guard as the beam renderer: a near-zero look cannot be normalized.
		if (look.method_1027() < 1.0E-6) {
			return;
		}
		look = look.method_1029();

		class_239 hitResult = minecraft.field_1687.method_17742(new class_3959(
			eye,
			eye.method_1019(look.method_1021(LaserDesignatorBeamRenderer.RANGE)),
			class_3959.class_3960.field_17559,
			class_3959.class_242.field_1348,
			player
		));

		class_243 targetVec = hitResult.method_17784();
		// Distance from the eye to the hit position; when the hit type equals field_1333 it is
		// still measured to whatever position the hit result holds.
		double distance = eye.method_1022(targetVec);
		boolean isMiss = hitResult.method_17783() == class_239.class_240.field_1333;

		int width = minecraft.method_22683().method_4486();
		int height = minecraft.method_22683().method_4502();
		int centerX = width / 2;
		int centerY = height / 2;

		class_327 font = minecraft.field_1772;

		// Tactical Colors / Palette
		final int reticleGreen = 0xFF00FF44;  // Green reticle
		// Colours are ARGB ints with alpha in the top byte, so darkGrid's 0x09 leaves the grid
		// nearly transparent and missScanlineRed's 0x44 is about a quarter opaque.
		final int crimsonRed = 0xFFFF3333;    // Target lost color
		final int darkGrid = 0x0900FF44;      // Subtle grid lines
		final int missScanlineRed = 0x44FF3333; // Scanline color when no target
		
		// Calculate a tactical device-like frame / aspect (16:10-ish frame)
		int viewH = (int) (height * 0.85f);
		// Example: height 270 gives viewH 229 and viewW 366. On a 300-wide window 366 exceeds 280,
		// so viewW becomes 280 and viewH 175, keeping the 1.6 ratio and at least 10 pixels of
		// margin on each side.
		int viewW = (int) (viewH * 1.6f);
		
		// Ensure it fits inside the window
		if (viewW > width - 20) {
			viewW = width - 20;
			viewH = (int) (viewW / 1.6f);
		}
		
		int halfH = viewH / 2;
		int halfW = viewW / 2;
		// Example: viewH 229 gives cornerLen 34; the corner cuts, text blocks and grid extents are
		// all measured from it.
		int cornerLen = (int) (viewH * 0.15f); // Length of the cyber corner brackets

		int left = centerX - halfW;
		int right = centerX + halfW;
		int top = centerY - halfH;
		int bottom = centerY + halfH;

		// Draw blacked out margins (simulating goggle housing mask)
		int maskColor = 0xFF000000;
		// Four black rectangles cover everything outside the viewport; the side ones span only top
		// to bottom so they do not overlap the top and bottom ones.
		fill(context, 0, 0, width, top, maskColor); // top margin
		fill(context, 0, bottom, width, height, maskColor); // bottom margin
		fill(context, 0, top, left, bottom, maskColor); // left margin
		fill(context, right, top, width, bottom, maskColor); // right margin

		// Draw Cyber Corner Brackets (diagonal cut-off corners, one row per step)
		int lineColor = isMiss ? crimsonRed : reticleGreen;

		// Row i of each corner blackens the run from the frame edge to the diagonal (cornerLen - i
		// pixels) and repaints that run's innermost pixel in lineColor, so the rows together form
		// a black triangle bounded by a one-pixel diagonal. Row 0 is the widest and lies on the
		// frame's outer edge.
		for (int i = 0; i < cornerLen; i++) {
			// Top Left Corner: black backing
			fill(context, left, top + i, left + cornerLen - i, top + i + 1, maskColor);
			// The diagonal edge
			fill(context, left + cornerLen - i - 1, top + i, left + cornerLen - i, top + i + 1, lineColor);
			
			// Top Right Corner
			fill(context, right - cornerLen + i, top + i, right, top + i + 1, maskColor);
			fill(context, right - cornerLen + i, top + i, right - cornerLen + i + 1, top + i + 1, lineColor);
			
			// Bottom Left Corner
			fill(context, left, bottom - i - 1, left + cornerLen - i, bottom - i, maskColor);
			fill(context, left + cornerLen - i - 1, bottom - i - 1, left + cornerLen - i, bottom - i, lineColor);
			
			// Bottom Right Corner
			fill(context, right - cornerLen + i, bottom - i - 1, right, bottom - i, maskColor);
			fill(context, right - cornerLen + i, bottom - i - 1, right - cornerLen + i + 1, bottom - i, lineColor);
		}
		
		// Frame edges between the corners
		fill(context, left + cornerLen, top, right - cornerLen, top + 1, lineColor);
		fill(context, left + cornerLen, bottom - 1, right - cornerLen, bottom, lineColor);
		fill(context, left, top + cornerLen, left + 1, bottom - cornerLen, lineColor);
		fill(context, right - 1, top + cornerLen, right, bottom - cornerLen, lineColor);

		// Tinted backplate with low alpha
		fill(context, left, top + cornerLen, left + cornerLen, bottom - cornerLen, 0x1200FF44);
		fill(context, right - cornerLen, top + cornerLen, right, bottom - cornerLen, 0x1200FF44);
		fill(context, left + cornerLen, top, right - cornerLen, bottom, 0x1200FF44);

		// Grid lines (inside tactical viewport)
		// Vertical grid lines
		fill(context, centerX - 50, top + cornerLen, centerX - 49, bottom - cornerLen, darkGrid);
		fill(context, centerX + 49, top + cornerLen, centerX + 50, bottom - cornerLen, darkGrid);
		// Horizontal grid lines
		fill(context, left + cornerLen, centerY - 40, right - cornerLen, centerY - 39, darkGrid);
		fill(context, left + cornerLen, centerY + 39, right - cornerLen, centerY + 40, darkGrid);

		int scanlineColor = isMiss ? missScanlineRed : 0x4400FF44; // Faint green scanline when locked
		
		// Precision Crosshair
		// Corner brackets around the crosshair
		fill(context, centerX - 35, centerY - 35, centerX - 20, centerY - 33, lineColor);
		fill(context, centerX - 35, centerY - 35, centerX - 33, centerY - 20, lineColor);
		fill(context, centerX + 20, centerY - 35, centerX + 35, centerY - 33, lineColor);
		fill(context, centerX + 33, centerY - 35, centerX + 35, centerY - 20, lineColor);
		fill(context, centerX - 35, centerY + 33, centerX - 20, centerY + 35, lineColor);
		fill(context, centerX - 35, centerY + 20, centerX - 33, centerY + 35, lineColor);
		fill(context, centerX + 20, centerY + 33, centerX + 35, centerY + 35, lineColor);
		fill(context, centerX + 33, centerY + 20, centerX + 35, centerY + 35, lineColor);
		// Center dot
		fill(context, centerX - 1, centerY - 1, centerX + 1, centerY + 1, lineColor);
		// Crosshair gaps and brackets
		int chGap = 4;
		int chLen = 6;
		// Horizontal arms
		fill(context, centerX - chGap - chLen, centerY, centerX - chGap, centerY + 1, lineColor);
		fill(context, centerX + chGap, centerY, centerX + chGap + chLen, centerY + 1, lineColor);
		// Vertical arms
		fill(context, centerX, centerY - chGap - chLen, centerX + 1, centerY - chGap, lineColor);
		fill(context, centerX, centerY + chGap, centerX + 1, centerY + chGap + chLen, lineColor);

		// Floating Scanning scanline (oscillates vertically in the view frame)
		long worldTime = minecraft.field_1687.method_8510();
		float scanCycle = (float) (worldTime + partialTick) % 60.0f / 60.0f;
		float scanWave = (float) Math.sin(scanCycle * Math.PI * 2.0); // -1.0 to 1.0
		int scanOffset = (int) (scanWave * (chGap + 26.0f));
		int scanY = centerY + scanOffset;
		
		// Draw a horizontal scan line segment that spans just inside the crosshair brackets
		fill(context, centerX - 33, scanY, centerX + 33, scanY + 1, scanlineColor);

		// Elevation and Azimuth side scales
		int sideGap = 60;
		// Elevation (left side)
		fill(context, centerX - sideGap, centerY - 40, centerX - sideGap + 1, centerY + 40, reticleGreen);
		// Ticks at -20, 0 and +20 px, 5 px long, on the outer side of the 80 px scale line.
		fill(context, centerX - sideGap - 5, centerY - 20, centerX - sideGap, centerY - 19, reticleGreen);
		fill(context, centerX - sideGap - 5, centerY, centerX - sideGap, centerY + 1, reticleGreen);
		fill(context, centerX - sideGap - 5, centerY + 20, centerX - sideGap, centerY + 21, reticleGreen);
		text(context, font, "EL", centerX - sideGap - 15, centerY - 4, reticleGreen, false);

		// Azimuth (right side)
		fill(context, centerX + sideGap - 1, centerY - 40, centerX + sideGap, centerY + 40, reticleGreen);
		// Mirror of the elevation scale: ticks point right from the line at centerX + 59.
		fill(context, centerX + sideGap, centerY - 20, centerX + sideGap + 5, centerY - 19, reticleGreen);
		fill(context, centerX + sideGap, centerY, centerX + sideGap + 5, centerY + 1, reticleGreen);
		fill(context, centerX + sideGap, centerY + 20, centerX + sideGap + 5, centerY + 21, reticleGreen);
		text(context, font, "AZ", centerX + sideGap + 8, centerY - 4, reticleGreen, false);

		// Technical status details (corners)
		int textGap = 8;
		// Top Left text block
		int txtLeftX = left + cornerLen + textGap;
		// Rows are spaced 10 px apart starting 5 px below the corner cut; the left block also
		// starts 8 px right of it.
		int txtTopY = top + cornerLen + 5;
		
		text(context, font, "SYS: GOGGLES-TGT V2.0", txtLeftX, txtTopY, reticleGreen, false);
		text(context, font, "MODE: " + LaserDesignatorClientState.getSelectedMode().displayName(), txtLeftX, txtTopY + 10, reticleGreen, false);
		text(context, font, "KEY 1 / KEY 2: SELECT", txtLeftX, txtTopY + 20, 0xFF7CFF9D, false);

		// Top Right text block
		String sigBar = "|||||||| 98%";
		String zoomText = String.format("ZOOM: %.1fx", zoomMag);
		// The right-hand column starts 110 px left of the corner cut, leaving the same width for
		// its strings however wide the window is.
		int txtRightColX = right - cornerLen - 110;
		text(context, font, "SIG: " + sigBar, txtRightColX, txtTopY, reticleGreen, false);
		text(context, font, "CHRG: READY", txtRightColX, txtTopY + 10, reticleGreen, false);
		text(context, font, zoomText, txtRightColX, txtTopY + 20, reticleGreen, false);

		// Bottom Left text block
		int txtBottomY = bottom - cornerLen - 35;
		// Coordinates appear only when the hit type differs from field_1333, with two decimals,
		// e.g. 12.5 prints as 12.50; otherwise dashes in red.
		if (isMiss) {
			text(context, font, "TGT X: ---", txtLeftX, txtBottomY, crimsonRed, false);
			text(context, font, "TGT Y: ---", txtLeftX, txtBottomY + 10, crimsonRed, false);
			text(context, font, "TGT Z: ---", txtLeftX, txtBottomY + 20, crimsonRed, false);
		} else {
			text(context, font, String.format("TGT X: %.2f", targetVec.field_1352), txtLeftX, txtBottomY, reticleGreen, false);
			text(context, font, String.format("TGT Y: %.2f", targetVec.field_1351), txtLeftX, txtBottomY + 10, reticleGreen, false);
			text(context, font, String.format("TGT Z: %.2f", targetVec.field_1350), txtLeftX, txtBottomY + 20, reticleGreen, false);
		}

		// Bottom Right text block
		text(context, font, String.format("RNG: %.1f m", distance), txtRightColX, txtBottomY, isMiss ? crimsonRed : reticleGreen, false);
		text(context, font, "ELEV: 75 DEG", txtRightColX, txtBottomY + 10, reticleGreen, false);
		text(context, font, isMiss ? "LOCK: NO TGT" : "LOCK: ACTIVE", txtRightColX, txtBottomY + 20, isMiss ? crimsonRed : reticleGreen, false);

		// Blinking Warning text (Locked In / No Target)
		if (!isMiss) {
			// Target locked blinking message
			boolean blink = (worldTime / 10 % 2 == 0);
			if (blink) {
				String acq = "TARGET ACQUIRED";
				int acqW = font.method_1727(acq);
				text(context, font, acq, centerX - acqW / 2, centerY + 42, reticleGreen, false);
			}
		} else {
			boolean blink = (worldTime / 10 % 2 == 0);
			if (blink) {
				String waiting = "NO TARGET LOCK";
				int waitW = font.method_1727(waiting);
				text(context, font, waiting, centerX - waitW / 2, centerY + 42, crimsonRed, false);
			}
		}

		// Bottom Selection Panel text info (styled tactical bracket display)
		int bottomSelY = bottom - cornerLen - 58;
		// The selected mode is wrapped in > < and drawn in reticleGreen while the other stays dim
		// (0xFF477A54); getSelectedMode is read separately for each choice.
		String opt1 = (LaserDesignatorClientState.getSelectedMode() == StrikeMode.MISSILE_STRIKE) ? "> [1] MISSILE STRIKE <" : "[1] MISSILE STRIKE";
		String opt2 = (LaserDesignatorClientState.getSelectedMode() == StrikeMode.A10_GUN_RUN) ? "> [2] A-10 GUN RUN <" : "[2] A-10 GUN RUN";
		
		int opt1Color = (LaserDesignatorClientState.getSelectedMode() == StrikeMode.MISSILE_STRIKE) ? reticleGreen : 0xFF477A54;
		int opt2Color = (LaserDesignatorClientState.getSelectedMode() == StrikeMode.A10_GUN_RUN) ? reticleGreen : 0xFF477A54;
		
		text(context, font, opt1, centerX - 120, bottomSelY, opt1Color, false);
		text(context, font, opt2, centerX + 12, bottomSelY, opt2Color, false);
	}

	/**
	 * Corners and ARGB colour go straight to method_25294 in the order minX, minY, maxX, maxY.
	 */
	private static void fill(class_332 context, int minX, int minY, int maxX, int maxY, int color) {
		context.method_25294(minX, minY, maxX, maxY, color);
	}

	private static void text(class_332 context, class_327 font, String text, int x, int y, int color, boolean shadow) {
		context.method_51433(font, text, x, y, color, shadow);
	}

	/**
	 * Static and shared: adjustZoom changes it and render prints it with one decimal, e.g. "ZOOM:
	 * 4.0x".
	 */
	public static float zoomMag = 4.0f;

	/**
	 * Moves zoom one step per call in the direction of vertical's sign, clamped to 1..16; zero
	 * leaves it unchanged. Example: at 16 a positive value adds 1 to 17, which is cut back to 16.
	 */
	public static void adjustZoom(double vertical) {
		if (vertical > 0) {
			zoomMag += 1.0f;
			if (zoomMag > 16.0f) zoomMag = 16.0f;
		} else if (vertical < 0) {
			zoomMag -= 1.0f;
			if (zoomMag < 1.0f) zoomMag = 1.0f;
		}
	}
}
