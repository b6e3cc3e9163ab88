/*
 * The strike types the designator can call, each with the upper-case label used in log lines.
 * fromOrdinal wraps any integer, so -1 gives A10_GUN_RUN.
 */
package com.renrilin.strike.warfare.item;

public enum StrikeMode {
	MISSILE_STRIKE("MISSILE STRIKE"),
	A10_GUN_RUN("A-10 GUN RUN");

	private final String displayName;

	StrikeMode(String displayName) {
		this.displayName = displayName;
	}

	public String displayName() {
		return displayName;
	}

	public static StrikeMode fromOrdinal(int ordinal) {
		StrikeMode[] values = values();
		return values[Math.floorMod(ordinal, values.length)];
	}
}
