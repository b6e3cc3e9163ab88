/*
 * Keeps one global camera-shake value. Explosions raise it, the client tick decays it, and
 * renderers read it back as random offsets on each axis. All state is static and shared by every
 * caller, so a new shake replaces the old one instead of stacking with it.
 */
package com.renrilin.strike.warfare.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class CameraShakeManager {
    private static final Random RANDOM = new Random();
    private static float shakeIntensity = 0.0F;
    private static int shakeTicks = 0;

    private CameraShakeManager() {
    }

    /**
     * A new shake replaces the current one only if it is stronger, and it then resets the
     * duration; a weaker hit is dropped. With the client's call at 160 of 320 blocks, the factor
     * is 0.5, squared to 0.25, which gives an intensity of 0.105.
     */
    public static void addShake(class_243 explosionPos, double maxDistance, float maxIntensity, int durationTicks) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        double dist = mc.field_1724.method_19538().method_1022(explosionPos);
        if (dist < maxDistance) {
            float factor = (float) (1.0 - (dist / maxDistance));
            // Quadratic falloff: strongest close to the explosion
            factor *= factor;
            
            float intensity = maxIntensity * factor;
            if (intensity > shakeIntensity) {
                shakeIntensity = intensity;
                shakeTicks = durationTicks;
            }
        }
    }

    public static void tick() {
        if (shakeTicks > 0) {
            shakeTicks--;
            // Intensity shrinks by 10% each tick while the countdown runs. For the 0.42, 28-tick
            // shake, the countdown ends first, with intensity near 0.022, and both values are then
            // cleared.
            shakeIntensity *= 0.9F;

            if (shakeTicks == 0 || shakeIntensity < 0.001F) {
                shakeIntensity = 0.0F;
                shakeTicks = 0;
            }
        }
    }

    public static float getShakeIntensity() {
        return shakeIntensity;
    }

    public static float getOffsetX() {
        if (shakeIntensity <= 0) return 0.0f;
        // Each call returns a new random value within ±24% of the intensity, so two calls in one
        // frame give different offsets.
        return (RANDOM.nextFloat() * 2.0f - 1.0f) * shakeIntensity * 0.24f;
    }

    public static float getOffsetY() {
        if (shakeIntensity <= 0) return 0.0f;
        return (RANDOM.nextFloat() * 2.0f - 1.0f) * shakeIntensity * 0.24f;
    }

    public static float getOffsetZ() {
        if (shakeIntensity <= 0) return 0.0f;
        return (RANDOM.nextFloat() * 2.0f - 1.0f) * shakeIntensity * 0.24f;
    }
}
