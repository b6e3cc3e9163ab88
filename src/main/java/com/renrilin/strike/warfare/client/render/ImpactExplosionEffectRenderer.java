/*
 * Keeps a shared list of short-lived explosion effects and draws each one as layered textured
 * quads. spawn adds an effect unless field_1687 is null, the radius is below 5.5, or a young
 * effect already sits near the same spot. tick ages every effect and drops it after LIFETIME
 * ticks. render turns age plus partial tick into a 0 to 1 progress that picks shockwave frames,
 * sizes and three cross-faded burst layers. The list is only read or changed inside blocks
 * synchronized on itself.
 */
package com.renrilin.strike.warfare.client.render;

import com.renrilin.strike.warfare.AirStrikeWarfare;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

@Environment(EnvType.CLIENT)
public final class ImpactExplosionEffectRenderer {
    /**
     * Reference axis used with the camera direction to build each billboard's right vector.
     */
    private static final class_243 WORLD_UP = new class_243(0.0D, 1.0D, 0.0D);
    /**
     * Number of tick() calls an effect survives; it is also the divisor that maps age onto
     * progress from 0 to 1.
     */
    private static final int LIFETIME = 36;
    /**
     * Compared against method_1025 between two centers in spawn; 2.25 is 1.5 squared.
     */
    private static final double DUPLICATE_DISTANCE_SQR = 2.25D;
    /**
     * Indexed 0, 1 and 2 by the early, peak and fade burst layers in render.
     */
    private static final class_2960[] BURST_TEXTURES = new class_2960[]{
            class_2960.method_60655(AirStrikeWarfare.MOD_ID, "textures/effect/custom_explosion_early.png"),
            class_2960.method_60655(AirStrikeWarfare.MOD_ID, "textures/effect/custom_explosion_peak.png"),
            class_2960.method_60655(AirStrikeWarfare.MOD_ID, "textures/effect/custom_explosion_fade.png")
    };
    /**
     * Twelve animation frames, shockwave_0 through shockwave_11, selected by frameFor.
     */
    private static final class_2960[] SHOCKWAVE_TEXTURES = createTextures("shockwave_", 12);
    /**
     * Shared by spawn, tick and render; every access synchronizes on this list.
     */
    private static final List<ImpactEffect> EFFECTS = new ArrayList<>();

    private ImpactExplosionEffectRenderer() {
    }

    public static void register() {
        AirStrikeWarfare.LOGGER.info("Impact explosion renderer registered for Minecraft 1.21.8.");
    }

    public static void spawn(class_243 center, float radius) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1687 == null || radius < 5.5F) {
            return;
        }

        synchronized (EFFECTS) {
            // Skip impacts that duplicate a recently spawned effect at nearly the same spot
            for (ImpactEffect effect : EFFECTS) {
                // Only effects younger than 6 ticks count as duplicates, so a later impact at the
                // same spot still starts a new effect.
                if (effect.age < 6 && effect.center.method_1025(center) <= DUPLICATE_DISTANCE_SQR) {
                    return;
                }
            }
            EFFECTS.add(new ImpactEffect(center, radius));
        }
    }

    /**
     * Ages run 0 to 35 while visible: the effect is removed on the call that raises its age to 36.
     */
    public static void tick() {
        synchronized (EFFECTS) {
            Iterator<ImpactEffect> iterator = EFFECTS.iterator();
            while (iterator.hasNext()) {
                ImpactEffect effect = iterator.next();
                effect.age++;
                if (effect.age >= LIFETIME) {
                    iterator.remove();
                }
            }
        }
    }

    public static void render(class_4587 poseStack, class_4597 bufferSource, class_243 camera) {
        synchronized (EFFECTS) {
            if (EFFECTS.isEmpty()) {
                return;
            }
            class_310 minecraft = class_310.method_1551();
            // Adding this fraction to the integer age lets progress move smoothly between tick()
            // calls.
            float partialTick = minecraft.method_61966().method_60637(true);

            for (ImpactEffect effect : EFFECTS) {
                class_243 center = effect.center;
                float age = effect.age + partialTick;
                // Example: age 18 with partialTick 0.5 gives 18.5 / 36, about 0.514.
                float progress = clamp(age / LIFETIME, 0.0F, 1.0F);
                float fade = 1.0F - progress;

                // With 12 frames, progress 0.514 gives frame 6.
                int shockIndex = frameFor(progress, SHOCKWAVE_TEXTURES.length);
                // Grows linearly; for radius 6 it goes from 2.6 at progress 0 to 2.6 + 20.1 + 14 =
                // 36.7 at progress 1.
                double groundSize = 2.60D + progress * (effect.radius * 3.35D + 14.0D);
                // Sits 0.075 above the center and rises to 0.11 by the end.
                double groundY = center.field_1351 + 0.075D + progress * 0.035D;
                int groundAlpha = (int) (235.0F * fade);
                submitGeometry(poseStack, bufferSource, class_1921.method_42599(SHOCKWAVE_TEXTURES[shockIndex], false),
                        (pose, buffer) -> drawGroundQuad(buffer, pose, center, camera, groundY, groundSize, groundAlpha));

                // The rear wave starts at progress 0.16 and stretches the remaining 0.84 over 0 to
                // 1; progress 0.58 gives 0.5.
                float rearWaveProgress = clamp((progress - 0.16F) / 0.84F, 0.0F, 1.0F);
                if (rearWaveProgress > 0.0F) {
                    int rearIndex = frameFor(rearWaveProgress, SHOCKWAVE_TEXTURES.length);
                    double rearSize = 1.80D + rearWaveProgress * (effect.radius * 2.45D + 9.0D);
                    // Kept 0.025 above the front wave so the two layers stay separate.
                    double rearY = groundY + 0.025D;
                    int rearAlpha = (int) (165.0F * (1.0F - rearWaveProgress));
                    submitGeometry(poseStack, bufferSource, class_1921.method_42599(SHOCKWAVE_TEXTURES[rearIndex], false),
                            (pose, buffer) -> drawGroundQuad(buffer, pose, center, camera, rearY, rearSize, rearAlpha));
                }

                // Triangle ramp: rises from 0 to 1 over progress 0 to 0.15, then falls back to 0
                // at 0.45.
                float earlyAlpha = 0.0F;
                if (progress < 0.45F) {
                    if (progress < 0.15F) {
                        earlyAlpha = progress / 0.15F;
                    } else {
                        earlyAlpha = 1.0F - ((progress - 0.15F) / 0.30F);
                    }
                }
                // Layers below 0.01 alpha are skipped instead of drawing almost invisible quads.
                if (earlyAlpha > 0.01F) {
                    class_243 burstCenter = center.method_1031(0.0D, 1.40D + progress * 2.20D, 0.0D);
                    double burstSize = effect.radius * (0.82D + progress * 0.48D);
                    class_243 crossCenter = burstCenter.method_1031(0.0D, -0.20D, 0.0D);
                    // Example: earlyAlpha 0.5 and fade 0.9 give (int) 110.25, which is 110.
                    int mainAlpha = (int) (245.0F * earlyAlpha * fade);
                    int crossAlpha = (int) (150.0F * earlyAlpha * fade);
                    submitGeometry(poseStack, bufferSource, class_1921.method_42599(BURST_TEXTURES[0], false), (pose, buffer) -> {
                        drawBillboard(buffer, pose, burstCenter, camera, burstSize, burstSize * 1.08D, mainAlpha);
                        drawCrossBillboard(buffer, pose, crossCenter, camera, burstSize * 0.82D, burstSize * 0.70D, crossAlpha);
                    });
                }

                // Peak layer ramps 0 to 1 over 0.15 to 0.45 and back to 0 at 0.75. It overlaps the
                // early layer, so at 0.3 both are at 0.5.
                float peakAlpha = 0.0F;
                if (progress >= 0.15F && progress < 0.75F) {
                    if (progress < 0.45F) {
                        peakAlpha = (progress - 0.15F) / 0.30F;
                    } else {
                        peakAlpha = 1.0F - ((progress - 0.45F) / 0.30F);
                    }
                }
                if (peakAlpha > 0.01F) {
                    // Each later layer starts higher and climbs faster: early goes 1.4 to 3.6
                    // above the center, peak 2.2 to 6.2, fade 3.0 to 9.0.
                    class_243 burstCenter = center.method_1031(0.0D, 2.20D + progress * 4.00D, 0.0D);
                    double burstSize = effect.radius * (1.00D + progress * 0.62D);
                    class_243 crossCenter = burstCenter.method_1031(0.0D, -0.45D, 0.0D);
                    int mainAlpha = (int) (245.0F * peakAlpha * fade);
                    int crossAlpha = (int) (150.0F * peakAlpha * fade);
                    submitGeometry(poseStack, bufferSource, class_1921.method_42599(BURST_TEXTURES[1], false), (pose, buffer) -> {
                        drawBillboard(buffer, pose, burstCenter, camera, burstSize, burstSize * 1.08D, mainAlpha);
                        drawCrossBillboard(buffer, pose, crossCenter, camera, burstSize * 0.82D, burstSize * 0.70D, crossAlpha);
                    });
                }

                // Fade layer ramps up over 0.45 to 0.75, then down to 0 at progress 1, which
                // matches the moment the effect is removed.
                float fadeAlpha = 0.0F;
                if (progress >= 0.45F) {
                    if (progress < 0.75F) {
                        fadeAlpha = (progress - 0.45F) / 0.30F;
                    } else {
                        fadeAlpha = 1.0F - ((progress - 0.75F) / 0.25F);
                    }
                }
                if (fadeAlpha > 0.01F) {
                    class_243 burstCenter = center.method_1031(0.0D, 3.00D + progress * 6.00D, 0.0D);
                    double burstSize = effect.radius * (1.18D + progress * 0.78D);
                    class_243 crossCenter = burstCenter.method_1031(0.0D, -0.70D, 0.0D);
                    int mainAlpha = (int) (245.0F * fadeAlpha * fade);
                    int crossAlpha = (int) (150.0F * fadeAlpha * fade);
                    submitGeometry(poseStack, bufferSource, class_1921.method_42599(BURST_TEXTURES[2], false), (pose, buffer) -> {
                        drawBillboard(buffer, pose, burstCenter, camera, burstSize, burstSize * 1.08D, mainAlpha);
                        drawCrossBillboard(buffer, pose, crossCenter, camera, burstSize * 0.82D, burstSize * 0.70D, crossAlpha);
                    });
                }
            }
        }
    }

    /**
     * Fetches the buffer for renderType and hands it, with the top pose of poseStack, to the
     * geometry callback.
     */
    private static void submitGeometry(class_4587 poseStack, class_4597 bufferSource, class_1921 renderType, GeometryRenderer renderer) {
        renderer.render(poseStack.method_23760(), bufferSource.getBuffer(renderType));
    }

    /**
     * Horizontal square of half-side size around the center's X and Z, placed at height y.
     */
    private static void drawGroundQuad(class_4588 buffer, class_4587.class_4665 pose, class_243 center, class_243 camera, double y, double size, int alpha) {
        class_243 a = new class_243(center.field_1352 - size, y, center.field_1350 - size);
        class_243 b = new class_243(center.field_1352 - size, y, center.field_1350 + size);
        class_243 c = new class_243(center.field_1352 + size, y, center.field_1350 + size);
        class_243 d = new class_243(center.field_1352 + size, y, center.field_1350 - size);
        addDoubleSidedQuad(buffer, pose, a, b, c, d, camera, alpha);
    }

    /**
     * Builds a quad that turns to face the camera, with its up axis derived from WORLD_UP.
     */
    private static void drawBillboard(class_4588 buffer, class_4587.class_4665 pose, class_243 center, class_243 camera, double halfWidth, double halfHeight, int alpha) {
        class_243 toCamera = camera.method_1020(center);
        // Fallback for when the camera is at the center, so normalizing does not work on a
        // near-zero vector.
        if (toCamera.method_1027() < 1.0E-6D) {
            toCamera = new class_243(0.0D, 0.0D, 1.0D);
        }
        toCamera = toCamera.method_1029();

        class_243 right = WORLD_UP.method_1036(toCamera);
        // If the right vector is near zero length, the X axis is used instead.
        if (right.method_1027() < 1.0E-6D) {
            right = new class_243(1.0D, 0.0D, 0.0D);
        }
        right = right.method_1029();
        class_243 up = toCamera.method_1036(right).method_1029();

        class_243 a = center.method_1020(right.method_1021(halfWidth)).method_1019(up.method_1021(halfHeight));
        class_243 b = center.method_1020(right.method_1021(halfWidth)).method_1020(up.method_1021(halfHeight));
        class_243 c = center.method_1019(right.method_1021(halfWidth)).method_1020(up.method_1021(halfHeight));
        class_243 d = center.method_1019(right.method_1021(halfWidth)).method_1019(up.method_1021(halfHeight));
        addDoubleSidedQuad(buffer, pose, a, b, c, d, camera, alpha);
    }

    /**
     * Two fixed vertical quads, one spanning X and one spanning Z, form a cross that does not turn
     * with the camera.
     */
    private static void drawCrossBillboard(class_4588 buffer, class_4587.class_4665 pose, class_243 center, class_243 camera, double halfWidth, double halfHeight, int alpha) {
        addDoubleSidedQuad(buffer, pose,
                center.method_1031(-halfWidth, halfHeight, 0.0D),
                center.method_1031(-halfWidth, -halfHeight, 0.0D),
                center.method_1031(halfWidth, -halfHeight, 0.0D),
                center.method_1031(halfWidth, halfHeight, 0.0D),
                camera, alpha);
        addDoubleSidedQuad(buffer, pose,
                center.method_1031(0.0D, halfHeight, -halfWidth),
                center.method_1031(0.0D, -halfHeight, -halfWidth),
                center.method_1031(0.0D, -halfHeight, halfWidth),
                center.method_1031(0.0D, halfHeight, halfWidth),
                camera, alpha);
    }

    /**
     * Emits the quad a second time in reverse vertex order so it is visible from both sides.
     */
    private static void addDoubleSidedQuad(class_4588 buffer, class_4587.class_4665 pose, class_243 a, class_243 b, class_243 c, class_243 d, class_243 camera, int alpha) {
        addQuad(buffer, pose, a, b, c, d, camera, alpha);
        addQuad(buffer, pose, d, c, b, a, camera, alpha);
    }

    /**
     * Corner a maps to UV (0,0), b to (0,1), c to (1,1) and d to (1,0), so the full texture spans
     * the quad.
     */
    private static void addQuad(class_4588 buffer, class_4587.class_4665 pose, class_243 a, class_243 b, class_243 c, class_243 d, class_243 camera, int alpha) {
        addVertex(buffer, pose, a, camera, 0.0F, 0.0F, alpha);
        addVertex(buffer, pose, b, camera, 0.0F, 1.0F, alpha);
        addVertex(buffer, pose, c, camera, 1.0F, 1.0F, alpha);
        addVertex(buffer, pose, d, camera, 1.0F, 0.0F, alpha);
    }

    private static void addVertex(class_4588 buffer, class_4587.class_4665 pose, class_243 world, class_243 camera, float u, float v, int alpha) {
        // Positions are made relative to the camera before the float cast, keeping values small so
        // precision is not lost far from the origin.
        float x = (float) (world.field_1352 - camera.field_1352);
        float y = (float) (world.field_1351 - camera.field_1351);
        float z = (float) (world.field_1350 - camera.field_1350);
        // Every vertex gets the same white colour and fixed constants, so only alpha and texture
        // vary between layers; alpha is clamped to 0..255.
        buffer.method_56824(pose, x, y, z)
                .method_1336(255, 255, 255, clamp(alpha, 0, 255))
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(15728880)
                .method_60831(pose, 0.0F, 1.0F, 0.0F);
    }

    /**
     * progress 1.0 would give index 12; the clamp keeps it at the last frame, 11.
     */
    private static int frameFor(float progress, int frameCount) {
        return clamp((int) (progress * frameCount), 0, frameCount - 1);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Builds count texture ids, numbered 0 to count - 1 after the prefix.
     */
    private static class_2960[] createTextures(String prefix, int count) {
        class_2960[] textures = new class_2960[count];
        for (int i = 0; i < count; i++) {
            textures[i] = class_2960.method_60655(AirStrikeWarfare.MOD_ID, "textures/effect/" + prefix + i + ".png");
        }
        return textures;
    }

    @Environment(EnvType.CLIENT)
    private static final class ImpactEffect {
        private final class_243 center;
        private final float radius;
        private int age;

        private ImpactEffect(class_243 center, float radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    @Environment(EnvType.CLIENT)
    private interface GeometryRenderer {
        void render(class_4587.class_4665 pose, class_4588 buffer);
    }
}
