/*
 * Creates and registers the mod's three entity types (a missile and two aircraft) under the mod's
 * namespace while the class initializes its static fields. Each builder sets a hitbox width and
 * height and tracking values before registerEntity builds it. init only logs, but calling it loads
 * the class, and loading the class is what runs the registrations.
 */
package com.renrilin.strike.warfare.entity;

import com.renrilin.strike.warfare.AirStrikeWarfare;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModEntities {
	private ModEntities() {
	}

	public static final class_1299<MissileEntity> MISSILE = registerEntity(
		"missile",
		class_1299.class_1300.<MissileEntity>method_5903(MissileEntity::new, class_1311.field_17715)
			.method_17687(0.9F, 2.0F)
			.method_27299(18)
			.method_27300(1)
	);
	public static final class_1299<StrikeAircraftEntity> STRIKE_AIRCRAFT = registerEntity(
		"strike_aircraft",
		class_1299.class_1300.<StrikeAircraftEntity>method_5903(StrikeAircraftEntity::new, class_1311.field_17715)
			.method_17687(7.5F, 2.8F)
			.method_27299(24)
			.method_27300(1)
	);
	public static final class_1299<A10WarthogEntity> A10_WARTHOG = registerEntity(
		"a10_warthog",
		class_1299.class_1300.<A10WarthogEntity>method_5903(A10WarthogEntity::new, class_1311.field_17715)
			.method_17687(17.5F, 4.6F)
			.method_27299(28)
			.method_27300(1)
	);

	private static <T extends class_1297> class_1299<T> registerEntity(
		String path,
		class_1299.class_1300<T> builder
	) {
		// The key is made first because the builder takes it when building the type, and the same
		// key then names the registry entry.
		class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(AirStrikeWarfare.MOD_ID, path));
		return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
	}

	public static void init() {
		AirStrikeWarfare.LOGGER.info("Registering entities for {}", AirStrikeWarfare.MOD_ID);
	}
}
