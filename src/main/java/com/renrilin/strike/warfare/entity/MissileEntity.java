/*
 * Falling missile that whistles during descent, marks its predicted impact point once, and leaves
 * a dense particle trail. When it hits anything, it detonates with a large fire-starting
 * explosion. All effects run only on the server world, and each player in that world also receives
 * a payload carrying the impact centre and power. On impact the order is debris, visuals, sound,
 * payload, explosion and then discard, so debris blocks are lifted while they still exist. Each
 * tick reads velocity before the base tick for the whistle and warning, and the moved velocity
 * after it for the trail.
 */
package com.renrilin.strike.warfare.entity;

import com.renrilin.strike.warfare.network.ImpactExplosionPayload;
import com.renrilin.strike.warfare.network.PlatformNetworking;
import com.renrilin.strike.warfare.registry.ModItems;
import com.renrilin.strike.warfare.registry.ModSounds;
import com.renrilin.strike.warfare.sound.SpatialSoundManager;

import net.minecraft.class_1299;
import net.minecraft.class_1540;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3959;
import net.minecraft.class_5819;
import net.minecraft.class_9381;

public class MissileEntity extends class_3857 {
    /**
     * Shared by the explosion and the payload sent to players, so both report the same strength.
     */
    private static final float EXPLOSION_POWER = 9.0f;
    private static final boolean CAUSES_FIRE = true;
    private static final int DEBRIS_COUNT = 32;
    /**
     * Debris comes from an 11 × 11 horizontal square around the impact block, with offsets from −5
     * to 5.
     */
    private static final int DEBRIS_RADIUS = 5;
    /**
     * Trail points per tick; factor runs from 0 to 1 across them.
     */
    private static final int TRAIL_STEPS = 7;
    /**
     * Distance in blocks ahead along the flight direction that the one-time impact ray checks.
     */
    private static final double IMPACT_WARNING_LOOKAHEAD = 18.0;

    /**
     * Set once the warning fires, so the ray is no longer cast on later ticks.
     */
    private boolean impactWarningPlayed;

    public MissileEntity(class_1299<? extends MissileEntity> type, class_1937 level) {
        super(type, level);
    }

    public MissileEntity(class_1937 level, double x, double y, double z) {
        super(ModEntities.MISSILE, x, y, z, level, new class_1799(ModItems.MISSILE));
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.MISSILE;
    }

    @Override
    protected double method_7490() {
        // Per-tick gravity applied by the base tick.
        return 0.012;
    }

    @Override
    public void method_5773() {
        // Read before the base tick moves the missile, so the whistle pitch and the warning ray
        // use the heading it is about to fly.
        class_243 velocity = method_18798();
        if (method_37908() instanceof class_3218 server) {
            playDescentWhistle(server, velocity);
            spawnImpactWarning(server, velocity);
        }

        super.method_5773();

        // The base tick can hit something and discard the missile; the isAlive check skips the
        // trail in that case.
        if (method_5805() && method_37908() instanceof class_3218 server) {
            spawnFlightTrail(server, method_18798());
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Base handling runs first; on a client world the method stops there.
        super.method_7488(hitResult);
        if (!(method_37908() instanceof class_3218 server)) {
            return;
        }

        class_243 center = method_19538();
        spawnDebris(server, center);
        spawnImpactVisuals(server, center);
        playImpactSound(server, center);
        broadcastImpactEffect(server, center);
        server.method_8537(this, center.field_1352, center.field_1351, center.field_1350, EXPLOSION_POWER, CAUSES_FIRE, class_1937.class_7867.field_40891);
        // Removed right after exploding, so it does not move on.
        method_31472();
    }

    private void broadcastImpactEffect(class_3218 server, class_243 center) {
        ImpactExplosionPayload payload = new ImpactExplosionPayload(center, EXPLOSION_POWER);
        // Every player in this server world gets the payload, regardless of distance.
        for (class_3222 player : server.method_18456()) {
            PlatformNetworking.sendImpactExplosion(player, payload);
        }
    }

    private void playImpactSound(class_3218 server, class_243 center) {
        // Two layers of one sound: a loud main hit and a quieter one at the lower pitch of 0.72.
        SpatialSoundManager.playFromSource(server, center, ModSounds.MISSILE_IMPACT_EXPLOSION, class_3419.field_15250, 8.0f, 0.96f);
        SpatialSoundManager.playFromSource(server, center, ModSounds.MISSILE_IMPACT_EXPLOSION, class_3419.field_15250, 2.4f, 0.72f);
    }

    private void playDescentWhistle(class_3218 server, class_243 velocity) {
        // Silent for the first 4 ticks and whenever downward speed is under 0.08 per tick,
        // including while climbing.
        if (field_6012 < 4 || velocity.field_1351 > -0.08) {
            return;
        }

        // Speed is capped at 4.5, so pitch tops out at 1.35 + 4.5 × 0.12 = 1.89; at speed 2 it is
        // 1.59.
        double speed = Math.min(velocity.method_1033(), 4.5);
        if (field_6012 % 6 == 0) {
            server.method_8396(null, method_24515(), class_3417.field_14712, class_3419.field_15248, 1.7f, (float) (1.35 + speed * 0.12));
        }
        // Plays every 14 ticks and coincides with the 6-tick sound on ticks divisible by 42.
        if (field_6012 % 14 == 0) {
            server.method_8396(null, method_24515(), class_3417.field_15238, class_3419.field_15248, 0.75f, 1.75f);
        }
    }

    private void spawnImpactWarning(class_3218 server, class_243 velocity) {
        // Skipped before tick 5 and when nearly stopped, where the direction cannot be normalized.
        if (impactWarningPlayed || field_6012 < 5 || velocity.method_1027() < 0.0001) {
            return;
        }

        class_243 from = method_19538();
        // The ray ends 18 blocks along the unit heading, whatever the missile's speed.
        class_243 to = from.method_1019(velocity.method_1029().method_1021(IMPACT_WARNING_LOOKAHEAD));
        class_239 result = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        // If no block lies within 18 blocks, the check is tried again next tick.
        if (result.method_17783() == class_239.class_240.field_1333) {
            return;
        }

        // Set before spawning, so the marker and sound are emitted once per missile.
        impactWarningPlayed = true;
        class_243 impact = result.method_17784();
        // Marker particle tinted by the colour components 1.0, 0.34 and 0.08, placed just above
        // the hit point.
        server.method_14199(class_9381.method_58255(class_2398.field_11226, 1.0f, 0.34f, 0.08f), true, true,
                impact.field_1352, impact.field_1351 + 0.22, impact.field_1350,
                1, 0.0, 0.0, 0.0, 0.0);
        server.method_14199(class_2398.field_50252, true, true,
                impact.field_1352, impact.field_1351 + 0.1, impact.field_1350,
                8, 0.55, 0.02, 0.55, 0.02);
        server.method_14199(class_2398.field_46763, true, true,
                impact.field_1352, impact.field_1351 + 0.08, impact.field_1350,
                34, 1.15, 0.04, 1.15, 0.08);
        server.method_14199(class_2398.field_11237, true, true,
                impact.field_1352, impact.field_1351 + 0.25, impact.field_1350,
                18, 0.55, 0.1, 0.55, 0.03);
        server.method_8396(null, class_2338.method_49638(impact), class_3417.field_15079, class_3419.field_15248, 1.1f, 1.85f);
    }

    private void spawnFlightTrail(class_3218 server, class_243 velocity) {
        if (velocity.method_1027() < 0.0001) {
            return;
        }

        class_5819 random = server.method_8409();
        class_243 direction = velocity.method_1029();
        // The trail starts 0.85 blocks behind the missile along its heading.
        class_243 back = direction.method_1021(-0.85);
        // The divisor has a floor of 0.2: below that speed, velocity / speed is shorter than one
        // block, so the trail bunches up; at speed 0.1 the step offsets are halved.
        double speed = Math.max(velocity.method_1033(), 0.2);
        for (int step = 0; step < TRAIL_STEPS; step++) {
            double factor = step / (double) (TRAIL_STEPS - 1);
            // Dividing velocity by speed turns it into a unit heading, so points run from 0.85 +
            // 0.2 = 1.05 to 0.85 + 3.08 = 3.93 blocks behind, each jittered by up to 0.05 per
            // axis.
            double offsetFactor = 0.2 + step * 0.48;
            double bx = method_23317() + back.field_1352 - velocity.field_1352 * offsetFactor / speed + (random.method_43058() - 0.5) * 0.1;
            double by = method_23318() + back.field_1351 - velocity.field_1351 * offsetFactor / speed + (random.method_43058() - 0.5) * 0.1;
            double bz = method_23321() + back.field_1350 - velocity.field_1350 * offsetFactor / speed + (random.method_43058() - 0.5) * 0.1;
            // Spread widens from 0.08 at the first point to 0.32 at the last, so the trail fans
            // out.
            double spread = 0.08 + factor * 0.24;

            server.method_14199(class_2398.field_17430, true, true, bx, by, bz, step < 3 ? 5 : 3, spread, spread, spread, 0.014);
            server.method_14199(class_2398.field_11237, true, true, bx, by, bz, step < 4 ? 8 : 5, spread * 0.85, spread * 0.85, spread * 0.85, 0.012);
            // Denser near the missile: the first steps get extra particle kinds and higher counts.
            if (step < 4) {
                server.method_14199(class_2398.field_11240, true, true, bx, by, bz, step < 2 ? 12 : 7, 0.1, 0.1, 0.1, 0.035);
                server.method_14199(class_2398.field_27783, true, true, bx, by, bz, 7, 0.07, 0.07, 0.07, 0.025);
            }
            // Extra particles at the closest point, on even ticks only.
            if (step == 0 && field_6012 % 2 == 0) {
                server.method_14199(class_2398.field_11248, true, true, bx, by, bz, 3, 0.06, 0.06, 0.06, 0.02);
            }
        }
    }

    private void spawnImpactVisuals(class_3218 server, class_243 center) {
        class_5819 random = server.method_8409();
        server.method_14199(class_9381.method_58255(class_2398.field_11226, 1.0f, 0.76f, 0.30f), true, true,
                center.field_1352, center.field_1351 + 1.4, center.field_1350,
                2, 0.0, 0.0, 0.0, 0.0);
        server.method_14199(class_2398.field_38908, true, true,
                center.field_1352, center.field_1351 + 1.0, center.field_1350,
                1, 0.0, 0.0, 0.0, 0.0);
        server.method_14199(class_2398.field_49140, true, true,
                center.field_1352, center.field_1351 + 0.35, center.field_1350,
                2, 0.0, 0.0, 0.0, 0.0);

        // A count of 0 makes spawnParticles treat the three offsets as a direction and the last
        // value as speed, so each particle flies out along its own random horizontal heading; here
        // 72 particles start 0.8 to 4.3 blocks out.
        for (int i = 0; i < 72; i++) {
            class_243 out = randomHorizontal(random);
            double distance = 0.8 + random.method_43058() * 3.5;
            double ox = center.field_1352 + out.field_1352 * distance;
            double oy = center.field_1351 + 0.45 + random.method_43058() * 1.75;
            double oz = center.field_1350 + out.field_1350 * distance;
            server.method_14199(class_2398.field_11236, true, true, ox, oy, oz,
                    0, out.field_1352 * (0.35 + random.method_43058() * 0.75), 0.25 + random.method_43058() * 0.75, out.field_1350 * (0.35 + random.method_43058() * 0.75), 0.90);
        }

        // 145 particles within 6.2 blocks, mostly rising: vertical 0.32 to 1.12 against horizontal
        // 0.10 to 0.32, all scaled by 0.75.
        for (int i = 0; i < 145; i++) {
            class_243 out = randomHorizontal(random);
            double distance = random.method_43058() * 6.2;
            double ox = center.field_1352 + out.field_1352 * distance;
            double oy = center.field_1351 + 0.25 + random.method_43058() * 1.1;
            double oz = center.field_1350 + out.field_1350 * distance;
            server.method_14199(class_2398.field_17430, true, true, ox, oy, oz,
                    0, out.field_1352 * (0.10 + random.method_43058() * 0.22), 0.32 + random.method_43058() * 0.80, out.field_1350 * (0.10 + random.method_43058() * 0.22), 0.75);
        }

        // 185 particles within 7.5 blocks, forming a lower, wider spread than the previous loop.
        for (int i = 0; i < 185; i++) {
            class_243 out = randomHorizontal(random);
            double distance = random.method_43058() * 7.5;
            double ox = center.field_1352 + out.field_1352 * distance;
            double oy = center.field_1351 + 0.15 + random.method_43058() * 1.2;
            double oz = center.field_1350 + out.field_1350 * distance;
            server.method_14199(class_2398.field_11237, true, true, ox, oy, oz,
                    0, out.field_1352 * (0.12 + random.method_43058() * 0.35), 0.18 + random.method_43058() * 0.62, out.field_1350 * (0.12 + random.method_43058() * 0.35), 0.62);
        }

        // 105 particles between 2 and 10.5 blocks out, almost at ground level and pushed mainly
        // sideways.
        for (int i = 0; i < 105; i++) {
            class_243 out = randomHorizontal(random);
            double distance = 2.0 + random.method_43058() * 8.5;
            server.method_14199(class_2398.field_46763, true, true,
                    center.field_1352 + out.field_1352 * distance,
                    center.field_1351 + 0.08,
                    center.field_1350 + out.field_1350 * distance,
                    0, out.field_1352 * (0.35 + random.method_43058() * 0.65), 0.06 + random.method_43058() * 0.16, out.field_1350 * (0.35 + random.method_43058() * 0.65), 0.65);
        }
    }

    private static class_243 randomHorizontal(class_5819 random) {
        // Unit vector in the horizontal plane at a uniformly random angle.
        double angle = random.method_43058() * Math.PI * 2.0;
        return new class_243(Math.cos(angle), 0.0, Math.sin(angle));
    }

    private void spawnDebris(class_3218 level, class_243 center) {
        class_5819 random = level.method_8409();
        class_2338 centerPos = class_2338.method_49638(center);
        int spawned = 0;
        // At most 96 attempts for 32 blocks, so the loop ends even where air or unbreakable blocks
        // are common.
        for (int attempt = 0; attempt < DEBRIS_COUNT * 3 && spawned < DEBRIS_COUNT; attempt++) {
            // The x and z offsets range from −5 to 5, and the y offset from −1 to 2, around the
            // impact block.
            class_2338 pos = centerPos.method_10069(
                    random.method_43048(DEBRIS_RADIUS * 2 + 1) - DEBRIS_RADIUS,
                    random.method_43048(4) - 1,
                    random.method_43048(DEBRIS_RADIUS * 2 + 1) - DEBRIS_RADIUS
            );
            class_2680 state = level.method_8320(pos);
            // Skips air and blocks with negative hardness, which cannot be broken.
            if (state.method_26215() || state.method_26214(level, pos) < 0.0f) {
                continue;
            }

            // Turns the block at pos into a falling block entity carrying its state, replacing it
            // in the world.
            class_1540 debris = class_1540.method_40005(level, pos, state);
            debris.method_49181();
            // Lets the falling block hurt entities it lands on, with 2.0 per block fallen, capped
            // at 8.
            debris.method_6965(2.0f, 8);
            class_243 outward = class_243.method_24953(pos).method_1020(center);
            // A block whose centre matches the impact point would normalize to nothing, so it is
            // sent straight up instead.
            if (outward.method_1027() < 0.0001) {
                outward = new class_243(0.0, 1.0, 0.0);
            }
            outward = outward.method_1029();
            double force = 0.45 + random.method_43058() * 0.55;
            // Only x and z follow the outward direction, scaled by 0.45 to 1.0; vertical speed is
            // a separate lift of 0.55 to 1.2.
            debris.method_18800(outward.field_1352 * force, 0.55 + random.method_43058() * 0.65, outward.field_1350 * force);
            // Counts only blocks actually launched; skipped attempts do not count.
            spawned++;
        }
    }
}
