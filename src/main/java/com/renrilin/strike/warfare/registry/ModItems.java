/*
 * Creates and registers the mod's four items when the class is first loaded. Each static field
 * goes through register, which builds the id and registry key first and then calls the factory, so
 * the key can be passed into the item settings. Only the laser designator uses
 * LaserDesignatorItem, and the others are plain items. init only logs, and its effect is to force
 * class loading and therefore registration.
 */
package com.renrilin.strike.warfare.registry;

import com.renrilin.strike.warfare.AirStrikeWarfare;
import com.renrilin.strike.warfare.item.LaserDesignatorItem;

import java.util.function.Function;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItems {
	private ModItems() {
	}

	public static final class_1792 LASER_DESIGNATOR = register("laser_designator", key -> new LaserDesignatorItem(new class_1792.class_1793()
		.method_63686(key)
		.method_7889(1)));

	/**
	 * MISSILE does not call method_7889(1) as the other three do, so it keeps the default stack
	 * limit.
	 */
	public static final class_1792 MISSILE = register("missile", key -> new class_1792(new class_1792.class_1793()
		.method_63686(key)));

	public static final class_1792 STRIKE_AIRCRAFT = register("strike_aircraft", key -> new class_1792(new class_1792.class_1793()
		.method_63686(key)
		.method_7889(1)));

	public static final class_1792 A10_WARTHOG = register("a10_warthog", key -> new class_1792(new class_1792.class_1793()
		.method_63686(key)
		.method_7889(1)));

	/**
	 * The factory receives the key because the settings need it through method_63686 before the
	 * item object exists.
	 */
	private static class_1792 register(String path, Function<class_5321<class_1792>, class_1792> factory) {
		class_2960 id = class_2960.method_60655(AirStrikeWarfare.MOD_ID, path);
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, id);
		class_1792 item = factory.apply(key);
		// The returned value is the registered item, and it becomes the static field's value.
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}

	/**
	 * Touching ModItems here runs the static initializers above, and those initializers do the
	 * actual registering.
	 */
	public static void init() {
		AirStrikeWarfare.LOGGER.info("Registering items for {}", AirStrikeWarfare.MOD_ID);
	}
}
