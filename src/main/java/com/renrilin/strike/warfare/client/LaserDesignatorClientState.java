/*
 * Client-side view of the laser designator. It checks whether the local player holds or is aiming
 * it, and it remembers the chosen strike mode. Every change of mode is forwarded through
 * ClientPlatformNetworking. The mixins use isLaserActive to decide when to zoom and when to
 * capture keys.
 */
package com.renrilin.strike.warfare.client;

import com.renrilin.strike.warfare.client.platform.ClientPlatformNetworking;
import com.renrilin.strike.warfare.item.StrikeMode;
import com.renrilin.strike.warfare.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class LaserDesignatorClientState {
	/**
	 * Starts as MISSILE_STRIKE on each client launch and is sent out only when selectMode runs.
	 */
	private static StrikeMode selectedMode = StrikeMode.MISSILE_STRIKE;

	private LaserDesignatorClientState() {
	}

	public static boolean isHoldingLaser(class_746 player) {
		return player.method_6047().method_7909() == ModItems.LASER_DESIGNATOR
				|| player.method_6079().method_7909() == ModItems.LASER_DESIGNATOR;
	}

	/**
	 * The main hand wins when both hands hold the designator; null means neither hand does.
	 */
	public static class_1268 getLaserHand(class_746 player) {
		if (player.method_6047().method_7909() == ModItems.LASER_DESIGNATOR) {
			return class_1268.field_5808;
		}
		if (player.method_6079().method_7909() == ModItems.LASER_DESIGNATOR) {
			return class_1268.field_5810;
		}
		return null;
	}

	public static boolean isLaserActive(class_310 minecraft) {
		class_746 player = minecraft.field_1724;
		if (player == null || !isHoldingLaser(player)) {
			return false;
		}
		// The laser also counts as active while the key binding checked below is held, even if the
		// item is not in use.
		boolean usingLaserItem = player.method_6115() && player.method_6030().method_7909() == ModItems.LASER_DESIGNATOR;
		return usingLaserItem || minecraft.field_1690.field_1904.method_1434();
	}

	public static StrikeMode getSelectedMode() {
		return selectedMode;
	}

	public static void selectMode(StrikeMode mode) {
		selectedMode = mode;
		ClientPlatformNetworking.sendStrikeMode(selectedMode);
	}
}
