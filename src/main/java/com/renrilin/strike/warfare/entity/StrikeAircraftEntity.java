/*
 * An aircraft that flies straight and level at a fixed speed, fires one missile at its stored
 * target partway along its route, and removes itself later. The full constructor sets the target,
 * owner and heading and, on a server world, leases the chunks along the whole route. The removal
 * override gives that lease back. Each tick rescales velocity, draws engine exhaust, and checks
 * the release and despawn ticks. Collisions are ignored, so terrain does not stop it.
 */
package com.renrilin.strike.warfare.entity;

import com.renrilin.strike.warfare.registry.ModItems;
import com.renrilin.strike.warfare.registry.ModSounds;
import com.renrilin.strike.warfare.sound.SpatialSoundManager;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3857;

public final class StrikeAircraftEntity extends class_3857 {
	/**
	 * Blocks per tick: by tick 52 the aircraft has covered 114.4 blocks, and by tick 128 it has
	 * covered 281.6 blocks.
	 */
	private static final double FLIGHT_SPEED = 2.2D;
	private static final int RELEASE_TICK = 52;
	private static final int DESPAWN_TICK = 128;
	private static final double MISSILE_SPEED = 3.5D;
	/**
	 * Added to the target's height, so the missile is aimed 2.5 blocks above the hit point.
	 */
	private static final double GRAVITY_COMPENSATION = 2.5D;
	private class_243 strikeTarget = class_243.field_1353;
	/**
	 * Stays false for instances built through the type-only constructor, so those never fire.
	 */
	private boolean hasStrikeTarget;
	private boolean missileReleased;
	private StrikeChunkLease chunkLease;

	public StrikeAircraftEntity(class_1299<? extends StrikeAircraftEntity> type, class_1937 world) {
		super(type, world);
	}

	public StrikeAircraftEntity(class_1937 world, class_243 spawn, class_243 flightDirection, class_243 strikeTarget, class_1297 owner) {
		super(ModEntities.STRIKE_AIRCRAFT, spawn.field_1352, spawn.field_1351, spawn.field_1350, world, new class_1799(ModItems.STRIKE_AIRCRAFT));
		this.strikeTarget = strikeTarget;
		this.hasStrikeTarget = true;
		this.method_7432(owner);
		this.method_18799(flightDirection.method_1029().method_1021(FLIGHT_SPEED));
		if (world instanceof class_3218 serverWorld) {
			// Keep every chunk along the full flight route loaded until the aircraft despawns.
			class_243 routeEnd = spawn.method_1019(flightDirection.method_1029().method_1021(DESPAWN_TICK * FLIGHT_SPEED));
			this.chunkLease = StrikeChunkLease.acquire(serverWorld, spawn, routeEnd);
		}
	}

	@Override
	protected class_1792 method_16942() {
		return ModItems.STRIKE_AIRCRAFT;
	}

	@Override
	protected double method_7490() {
		// With zero gravity the flight stays level, and only the velocity set in this class moves
		// the aircraft.
		return 0.0D;
	}

	@Override
	public void method_5773() {
		// Speed is rescaled before the base tick so the move uses 2.2 blocks per tick. It is
		// rescaled again afterwards, so any change the base tick made to velocity is gone before
		// the next tick.
		keepFlightSpeed();
		super.method_5773();
		keepFlightSpeed();
		// Firing, effects and despawning happen only on the server; a client copy only moves.
		if (this.method_37908() instanceof class_3218 serverWorld) {
			spawnEngineTrail(serverWorld);
			if (!missileReleased && hasStrikeTarget && this.field_6012 >= RELEASE_TICK) {
				releaseMissile(serverWorld);
			}
			if (this.field_6012 >= DESPAWN_TICK) {
				this.method_31472();
			}
		}
	}

	private void keepFlightSpeed() {
		class_243 direction = method_18798();
		// Skipped for a near-zero velocity, whose direction cannot be normalized meaningfully.
		if (direction.method_1027() > 1.0E-5D) {
			method_18799(direction.method_1029().method_1021(FLIGHT_SPEED));
		}
	}

	private void releaseMissile(class_3218 world) {
		missileReleased = true;
		class_243 forward = method_18798().method_1029();
		// The missile starts 1.6 blocks below and 0.8 ahead of the aircraft and flies straight
		// toward the raised aim point at 3.5 blocks per tick, with the aircraft's owner as its
		// owner.
		class_243 spawn = method_19538().method_1031(0.0D, -1.6D, 0.0D).method_1019(forward.method_1021(0.8D));
		class_243 aim = strikeTarget.method_1031(0.0D, GRAVITY_COMPENSATION, 0.0D);
		class_243 velocity = aim.method_1020(spawn).method_1029().method_1021(MISSILE_SPEED);
		MissileEntity missile = new MissileEntity(world, spawn.field_1352, spawn.field_1351, spawn.field_1350);
		missile.method_18799(velocity);
		missile.method_7432(method_24921());
		world.method_8649(missile);
		world.method_14199(class_2398.field_11240, true, true, spawn.field_1352, spawn.field_1351, spawn.field_1350,
			24, 0.25D, 0.18D, 0.25D, 0.08D);
		world.method_14199(class_2398.field_11237, true, true, spawn.field_1352, spawn.field_1351, spawn.field_1350,
			16, 0.28D, 0.2D, 0.28D, 0.035D);
		SpatialSoundManager.playFromSource(world, spawn, ModSounds.MISSILE_LAUNCH,
			class_3419.field_15250, 8.5F, 0.92F + world.method_8409().method_43057() * 0.05F);
	}

	private void spawnEngineTrail(class_3218 world) {
		// Runs only on even ticks and only while moving, which halves the particle count.
		if (this.field_6012 % 2 != 0 || this.method_18798().method_1027() < 1.0E-5D) {
			return;
		}
		class_243 forward = this.method_18798().method_1029();
		// This is the horizontal perpendicular to the heading: heading (1, 0, 0) gives right (0,
		// 0, 1). The two nozzles then sit 0.72 to either side, 2.7 behind and 0.25 below the
		// center.
		class_243 right = new class_243(-forward.field_1350, 0.0D, forward.field_1352);
		class_243 rear = this.method_19538().method_1020(forward.method_1021(2.7D)).method_1031(0.0D, -0.25D, 0.0D);
		for (double side : new double[] {-0.72D, 0.72D}) {
			class_243 nozzle = rear.method_1019(right.method_1021(side));
			world.method_14199(class_2398.field_17430, true, true, nozzle.field_1352, nozzle.field_1351, nozzle.field_1350,
				2, 0.08D, 0.06D, 0.08D, 0.01D);
			world.method_14199(class_2398.field_27783, true, true, nozzle.field_1352, nozzle.field_1351, nozzle.field_1350,
				2, 0.04D, 0.04D, 0.04D, 0.025D);
		}
	}

	@Override
	protected void method_7488(class_239 hitResult) {
	}

	@Override
	public void method_64615(class_1297.class_5529 reason) {
		super.method_64615(reason);
		// The lease is null on clients. Clearing it after release means a later removal call skips
		// it.
		if (chunkLease != null) {
			chunkLease.release();
			chunkLease = null;
		}
	}
}
