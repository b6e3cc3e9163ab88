/*
 * An item the player holds down to aim and then releases to call in a strike where they are
 * looking. Using it only starts the hold. On the server, letting go casts a ray up to 220 blocks
 * from the eyes. A miss plays a sound and tries to show an error message. A hit picks a random
 * heading and places the mode's aircraft behind and above the target, so it flies over the target.
 */
package com.renrilin.strike.warfare.item;

import com.renrilin.strike.warfare.AirStrikeWarfare;
import com.renrilin.strike.warfare.entity.A10WarthogEntity;
import com.renrilin.strike.warfare.entity.StrikeAircraftEntity;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;

public class LaserDesignatorItem extends class_1792 {
	/**
	 * Length of the ray from the eyes; anything farther away counts as a miss.
	 */
	private static final double STRIKE_RANGE = 220.0D;
	/**
	 * Horizontal distance behind the target where the missile aircraft appears, 132 to 148 blocks
	 * after jitter. Because it fires after 114.4 blocks, the missile launches 17.6 to 33.6 blocks
	 * short of the target.
	 */
	private static final double AIRCRAFT_APPROACH_DISTANCE = 140.0D;
	private static final double AIRCRAFT_ALTITUDE = 62.0D;
	private static final double APPROACH_JITTER = 8.0D;
	/**
	 * A-10 values after jitter: 202 to 218 blocks back and 102.5 to 107.5 blocks up.
	 */
	private static final double A10_APPROACH_DISTANCE = 210.0D;
	private static final double A10_ATTACK_ALTITUDE = 105.0D;

	public LaserDesignatorItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		// Starts continuous use; the strike comes from letting go, not from this call.
		player.method_6019(hand);
		return class_1269.field_21466;
	}

	@Override
	public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingTime) {
		// Only a player's release handled on the server calls a strike.
		if (!world.method_8608() && user instanceof class_1657) {
			callStrike(world, user);
		}
		return true;
	}

	private void callStrike(class_1937 world, class_1309 user) {
		class_243 eye = user.method_33571();
		class_243 look = user.method_5828(1.0F);
		class_243 end = eye.method_1019(look.method_1021(STRIKE_RANGE));
		class_239 hit = world.method_17742(new class_3959(
			eye,
			end,
			class_3959.class_3960.field_17559,
			class_3959.class_242.field_1348,
			user
		));

		if (hit.method_17783() == class_239.class_240.field_1333) {
			world.method_8396(null, user.method_24515(), class_3417.field_14701,
				class_3419.field_15248, 1.0F, 0.8F);
			if (user instanceof class_1657 player) {
				sendStatusMessage(player, class_2561.method_43470("[ERROR] NO TARGET LOCKED"));
			}
			return;
		}

		class_243 target = hit.method_17784();
		// A random horizontal unit heading; an angle of 0 gives (1, 0, 0).
		double angle = world.method_8409().method_43058() * Math.PI * 2.0D;
		class_243 flightDirection = new class_243(Math.cos(angle), 0.0D, Math.sin(angle));
		StrikeMode mode = user instanceof class_1657 player
			? StrikeModeManager.get(player)
			: StrikeMode.MISSILE_STRIKE;
		double baseDistance = mode == StrikeMode.A10_GUN_RUN
			? A10_APPROACH_DISTANCE : AIRCRAFT_APPROACH_DISTANCE;
		double baseAltitude = mode == StrikeMode.A10_GUN_RUN
			? A10_ATTACK_ALTITUDE : AIRCRAFT_ALTITUDE;
		// The jitter spans ±8 blocks of distance and ±2.5 blocks of altitude, built from uniform
		// draws in [0, 1).
		double approachDistance = baseDistance
			+ (world.method_8409().method_43058() - 0.5D) * 2.0D * APPROACH_JITTER;
		double altitude = baseAltitude
			+ (world.method_8409().method_43058() - 0.5D) * 5.0D;
		// The target is moved back along the heading and raised, so flying forward passes
		// overhead. For example, heading (1, 0, 0), distance 140 and altitude 62 give target x −
		// 140, y + 62, same z.
		class_243 spawn = new class_243(
			target.field_1352 - flightDirection.field_1352 * approachDistance,
			target.field_1351 + altitude,
			target.field_1350 - flightDirection.field_1350 * approachDistance
		);
		if (mode == StrikeMode.A10_GUN_RUN) {
			world.method_8649(new A10WarthogEntity(world, spawn, flightDirection, target, user));
		} else {
			world.method_8649(new StrikeAircraftEntity(world, spawn, flightDirection, target, user));
		}
		AirStrikeWarfare.LOGGER.info(
			"{} dispatched from {} blocks away at altitude {}.",
			mode.displayName(),
			String.format("%.0f", approachDistance),
			String.format("%.0f", altitude)
		);
	}

	// Tries the known message methods by name, in order, and logs if none of them exists. The
	// intermediary name comes first: the game runs with those names, not the development ones.
	private static void sendStatusMessage(class_1657 player, class_2561 message) {
		if (tryPlayerMessage(player, "method_7353", new Class[] {class_2561.class, boolean.class}, message, false)) {
			return;
		}
		if (tryPlayerMessage(player, "sendSystemMessage", new Class[] {class_2561.class}, message)) {
			return;
		}
		if (tryPlayerMessage(player, "displayClientMessage", new Class[] {class_2561.class, boolean.class}, message,
			false)) {
			return;
		}
		if (tryPlayerMessage(player, "sendMessage", new Class[] {class_2561.class}, message)) {
			return;
		}
		AirStrikeWarfare.LOGGER.warn("Could not send laser designator status message to {}.",
			player.method_5477().getString());
	}

	private static boolean tryPlayerMessage(class_1657 player, String methodName, Class<?>[] parameterTypes,
		Object... arguments) {
		try {
			// getMethod finds only public methods, inherited ones included. A method that exists
			// but throws when invoked also yields false, so the next name is tried.
			Method method = class_1657.class.getMethod(methodName, parameterTypes);
			method.invoke(player, arguments);
			return true;
		} catch (ReflectiveOperationException ignored) {
			return false;
		}
	}

	@Override
	public void method_7852(class_1937 world, class_1309 livingEntity, class_1799 stack, int ticksRemaining) {
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 entity) {
		// An hour of ticks, so in practice a hold never times out before the player lets go.
		return 72000;
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_27079;
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
		Consumer<class_2561> tooltip, class_1836 type) {
		tooltip.accept(class_2561.method_43471("item.air-strike-warfare.laser_designator.tooltip"));
	}
}
