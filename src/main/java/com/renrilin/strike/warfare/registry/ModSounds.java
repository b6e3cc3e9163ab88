/*
 * Registers the mod's four sound events when the class loads, each with a fixed range given to the
 * sound event factory. init only logs, and calling it ensures the class, and with it every
 * registration, has loaded.
 */
package com.renrilin.strike.warfare.registry;

import com.renrilin.strike.warfare.AirStrikeWarfare;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {
	private ModSounds() {
	}

	public static final class_3414 MISSILE_LAUNCH = register("missile_launch", 256.0F);
	public static final class_3414 MISSILE_IMPACT_EXPLOSION = register("missile_impact_explosion", 320.0F);
	public static final class_3414 STRIKE_AIRCRAFT_ENGINE = register("strike_aircraft_engine", 320.0F);
	public static final class_3414 A10_CANNON = register("a10_cannon", 420.0F);

	/**
	 * The same id serves both as the sound event's own id and as its registry name.
	 */
	private static class_3414 register(String path, float range) {
		class_2960 id = class_2960.method_60655(AirStrikeWarfare.MOD_ID, path);
		return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47909(id, range));
	}

	public static void init() {
		AirStrikeWarfare.LOGGER.info("Registering sounds for {}", AirStrikeWarfare.MOD_ID);
	}
}
