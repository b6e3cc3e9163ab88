/*
 * Scripted strafing aircraft that flies straight at a constant 2.8 blocks per tick, fires a cannon
 * run along a strip centred on a target, and removes itself at age 158. On the server, the
 * targeting constructor also takes a chunk lease over the whole route, which is released when the
 * entity is removed. Each server tick emits an engine trail every other tick. During ticks 52 to
 * 98 it fires a burst every second tick, each drawing a particle tracer from the muzzle to an
 * impact point and setting off a small explosion there.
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
import net.minecraft.class_5819;

public final class A10WarthogEntity extends class_3857 {
    /**
     * Blocks per tick; together with DESPAWN_TICK this fixes the route length at 2.8 × 158 = 442.4
     * blocks.
     */
    private static final double FLIGHT_SPEED = 2.8;
    /**
     * Inclusive window: the even offsets 52, 54 … 98 give 24 bursts with indexes 0 to 23.
     */
    private static final int ATTACK_START_TICK = 52;
    private static final int ATTACK_END_TICK = 98;
    private static final int DESPAWN_TICK = 158;
    /**
     * Gap along the flight line between the impacts of consecutive bursts.
     */
    private static final double IMPACT_SPACING = 2.4;

    /**
     * Stays at zero with hasTarget false for entities built by the type-only constructor, so those
     * never fire.
     */
    private class_243 attackTarget = class_243.field_1353;
    private boolean hasTarget;
    /**
     * Guards the opening cannon sound so it plays once, on the first tick inside the attack
     * window.
     */
    private boolean cannonSoundPlayed;
    /**
     * Set only on the server; null otherwise or once released.
     */
    private StrikeChunkLease chunkLease;

    public A10WarthogEntity(class_1299<? extends A10WarthogEntity> type, class_1937 level) {
        super(type, level);
    }

    public A10WarthogEntity(class_1937 level, class_243 spawn, class_243 flightDirection, class_243 attackTarget, class_1297 owner) {
        super(ModEntities.A10_WARTHOG, spawn.field_1352, spawn.field_1351, spawn.field_1350, level, new class_1799(ModItems.A10_WARTHOG));
        this.attackTarget = attackTarget;
        this.hasTarget = true;
        method_7432(owner);
        // Only the heading of flightDirection matters, since it is normalized before being scaled
        // to FLIGHT_SPEED.
        method_18799(flightDirection.method_1029().method_1021(FLIGHT_SPEED));
        if (level instanceof class_3218 server) {
            // The route end is where the aircraft will be at DESPAWN_TICK, so the lease covers the
            // full straight flight.
            class_243 routeEnd = spawn.method_1019(flightDirection.method_1029().method_1021(FLIGHT_SPEED * DESPAWN_TICK));
            chunkLease = StrikeChunkLease.acquire(server, spawn, routeEnd);
        }
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.A10_WARTHOG;
    }

    @Override
    protected double method_7490() {
        // Zero gravity keeps the flight level.
        return 0.0;
    }

    @Override
    public void method_5773() {
        // Speed is restored both before and after the base tick, so any scaling that tick applies
        // to velocity never changes the 2.8 used for movement or for the next tick.
        keepFlightSpeed();
        super.method_5773();
        keepFlightSpeed();

        if (method_37908() instanceof class_3218 server) {
            spawnEngineTrail(server);
            if (hasTarget && field_6012 >= ATTACK_START_TICK && field_6012 <= ATTACK_END_TICK) {
                if (!cannonSoundPlayed) {
                    cannonSoundPlayed = true;
                    SpatialSoundManager.playFromSource(server, method_19538(), ModSounds.A10_CANNON, class_3419.field_15250, 13.0f, 0.96f);
                }
                // Second cannon sound, 30 ticks into the window, at pitch 0.94 instead of 0.96.
                if (field_6012 == 82) {
                    SpatialSoundManager.playFromSource(server, method_19538(), ModSounds.A10_CANNON, class_3419.field_15250, 13.0f, 0.94f);
                }
                // Bursts fire on even offsets only; for example, tick 60 gives offset 8 and burst
                // index 4.
                if ((field_6012 - ATTACK_START_TICK) % 2 == 0) {
                    fireCannonBurst(server, (field_6012 - ATTACK_START_TICK) / 2);
                }
            }
            // Removal comes at age 158, well after the attack window closes at 98.
            if (field_6012 >= DESPAWN_TICK) {
                method_31472();
            }
        }
    }

    private void keepFlightSpeed() {
        class_243 direction = method_18798();
        // Near-zero velocity is left alone, since it has no direction to rescale.
        if (direction.method_1027() > 1.0e-5) {
            method_18799(direction.method_1029().method_1021(FLIGHT_SPEED));
        }
    }

    private void fireCannonBurst(class_3218 server, int burstIndex) {
        class_243 forward = method_18798().method_1029();
        // Horizontal perpendicular to forward: forward (1, 0, 0) gives (0, 0, 1). Its length
        // equals forward's horizontal length, so it shrinks if the flight climbs or dives.
        class_243 right = new class_243(-forward.field_1350, 0.0, forward.field_1352);
        class_5819 random = server.method_8409();

        double centerBurst = 11.5;
        // Centres the run on the target: index 0 lands 27.6 blocks before it along forward and
        // index 23 lands 27.6 after it, since 11.5 × 2.4 = 27.6.
        double lineOffset = (burstIndex - centerBurst) * IMPACT_SPACING;
        // Random sideways scatter of up to 2.5 blocks to either side.
        double sideOffset = (random.method_43058() - 0.5) * 5.0;
        class_243 impact = attackTarget
                .method_1019(forward.method_1021(lineOffset))
                .method_1019(right.method_1021(sideOffset));
        class_243 muzzle = method_19538()
                .method_1019(forward.method_1021(9.4))
                .method_1031(0.0, -2.35, 0.0);
        class_243 tracer = impact.method_1031(0.0, 0.25, 0.0).method_1020(muzzle);

        // Thirty evenly spaced points, from 1/30 of the way past the muzzle to 0.25 above the
        // impact; every third point uses a different particle.
        for (int i = 1; i <= 30; i++) {
            double progress = i / 30.0;
            class_243 point = muzzle.method_1019(tracer.method_1021(progress));
            server.method_14199(i % 3 == 0 ? class_2398.field_11248 : class_2398.field_29644,
                    true, true,
                    point.field_1352, point.field_1351, point.field_1350,
                    1, 0.015, 0.015, 0.015, 0.0);
        }

        server.method_14199(class_2398.field_11240, true, true,
                muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 10, 0.16, 0.1, 0.16, 0.05);
        server.method_14199(class_2398.field_11237, true, true,
                impact.field_1352, impact.field_1351 + 0.25, impact.field_1350, 18, 0.55, 0.22, 0.55, 0.08);
        server.method_14199(class_2398.field_46763, true, true,
                impact.field_1352, impact.field_1351 + 0.1, impact.field_1350, 28, 0.75, 0.12, 0.75, 0.12);
        server.method_14199(class_2398.field_11236, true, true,
                impact.field_1352, impact.field_1351 + 0.35, impact.field_1350, 2, 0.25, 0.18, 0.25, 0.1);
        // Small explosion at each impact, with fire turned off.
        server.method_8537(this, impact.field_1352, impact.field_1351, impact.field_1350, 1.85f, false, class_1937.class_7867.field_40891);
    }

    private void spawnEngineTrail(class_3218 server) {
        // Trail on even ticks only, and not when nearly stopped, because forward needs a
        // direction.
        if (field_6012 % 2 != 0 || method_18798().method_1027() < 1.0e-5) {
            return;
        }

        class_243 forward = method_18798().method_1029();
        class_243 right = new class_243(-forward.field_1350, 0.0, forward.field_1352);
        // The exhaust point is 6 blocks behind and 2 above the entity position, and the two
        // nozzles sit 1.35 to each side along right.
        class_243 rear = method_19538().method_1020(forward.method_1021(6.0)).method_1031(0.0, 2.0, 0.0);

        for (double side : new double[]{-1.35, 1.35}) {
            class_243 nozzle = rear.method_1019(right.method_1021(side));
            server.method_14199(class_2398.field_17430, true, true, nozzle.field_1352, nozzle.field_1351, nozzle.field_1350, 2, 0.1, 0.08, 0.1, 0.01);
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
    }

    @Override
    public void method_64615(class_1297.class_5529 reason) {
        super.method_64615(reason);
        // Nulling after release makes a second removal call skip it.
        if (chunkLease != null) {
            chunkLease.release();
            chunkLease = null;
        }
    }
}
