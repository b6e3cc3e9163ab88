/*
 * Draws the mod's explosion effects and laser beam into the world at the end of the hooked
 * level-rendering method. Both renderers get the same matrix stack, buffer source and camera
 * position, so they can place their geometry relative to the camera.
 */
package com.renrilin.strike.warfare.client.mixin;

import com.renrilin.strike.warfare.client.render.ImpactExplosionEffectRenderer;
import com.renrilin.strike.warfare.client.render.LaserDesignatorBeamRenderer;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public class LevelRendererMixin {
    @Inject(method = "method_62207", at = @At("TAIL"))
    private void airStrikeWarfare$renderWorldEffects(
            class_4587 matrices,
            class_4597.class_4598 bufferSource,
            class_4184 camera,
            class_9779 deltaTracker,
            List<class_1297> entities,
            CallbackInfo ci
    ) {
        // Without a camera or a camera position, nothing can be drawn relative to the camera, so
        // both effects are skipped for that frame.
        if (camera == null || camera.method_19326() == null) {
            return;
        }

        class_243 cameraPosition = camera.method_19326();
        ImpactExplosionEffectRenderer.render(matrices, bufferSource, cameraPosition);
        LaserDesignatorBeamRenderer.render(matrices, bufferSource, cameraPosition);
    }
}
