/*
 * Keeps each player's selected strike mode in memory, keyed by UUID. Players who never chose one
 * get MISSILE_STRIKE, and a choice lasts only while the server process runs.
 */
package com.renrilin.strike.warfare.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;

public final class StrikeModeManager {
	private static final Map<UUID, StrikeMode> PLAYER_MODES = new HashMap<>();

	private StrikeModeManager() {
	}

	public static StrikeMode get(class_1657 player) {
		return PLAYER_MODES.getOrDefault(player.method_5667(), StrikeMode.MISSILE_STRIKE);
	}

	public static void set(class_1657 player, StrikeMode mode) {
		PLAYER_MODES.put(player.method_5667(), mode);
	}
}
