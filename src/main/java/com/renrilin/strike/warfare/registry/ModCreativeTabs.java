/*
 * Builds and registers the mod's one creative inventory tab. The tab's title comes from a
 * translation key, its icon is the laser designator, and it lists the four mod items. Calling init
 * registers the tab under the AIR_STRIKE_TAB key, and other code can look the tab up by that key.
 */
package com.renrilin.strike.warfare.registry;

import com.renrilin.strike.warfare.AirStrikeWarfare;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModCreativeTabs {
	private ModCreativeTabs() {
	}

	/**
	 * The key is built as a static field, so it exists even before init registers the tab it
	 * points to.
	 */
	public static final class_5321<class_1761> AIR_STRIKE_TAB = class_5321.method_29179(
		class_7924.field_44688,
		class_2960.method_60655(AirStrikeWarfare.MOD_ID, "general")
	);

	public static void init() {
		class_1761 group = class_1761.method_47307(class_1761.class_7915.field_41049, 0)
			.method_47321(class_2561.method_43471("itemGroup.air-strike-warfare.general"))
			.method_47320(() -> new class_1799(ModItems.LASER_DESIGNATOR))
			.method_47317((parameters, output) -> {
				output.method_45421(ModItems.LASER_DESIGNATOR);
				output.method_45421(ModItems.MISSILE);
				output.method_45421(ModItems.STRIKE_AIRCRAFT);
				output.method_45421(ModItems.A10_WARTHOG);
			})
			.method_47324();

		// The group is registered under the same key that AIR_STRIKE_TAB exposes.
		class_2378.method_39197(class_7923.field_44687, AIR_STRIKE_TAB, group);
	}
}
