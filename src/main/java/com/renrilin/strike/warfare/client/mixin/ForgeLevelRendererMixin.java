/*
 * Hooks the start of the level renderer's feature submission to draw explosion effects and the
 * laser beam. Both renderers receive one shared context holding the frame's level render state,
 * the node collector and a pose stack.
 */
package com.renrilin.strike.warfare.client.mixin;

import com.renrilin.strike.warfare.client.render.ImpactExplosionEffectRenderer;
import com.renrilin.strike.warfare.client.render.LaserDesignatorBeamRenderer;
import com.renrilin.strike.warfare.client.render.StrikeRenderContext;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelRenderer.class)
public final class ForgeLevelRendererMixin {
    @Inject(method = "submitFeatures", at = @At("HEAD"))
    private void airStrikeWarfare$submit(LevelRenderState state, SubmitNodeCollector collector, boolean outline, CallbackInfo ci) {
        // A fresh PoseStack on each call means no transforms are inherited from the level
        // renderer. The explosion renderer runs first, so any pose it leaves pushed reaches the
        // beam renderer.
        StrikeRenderContext context = new StrikeRenderContext(state, collector, new PoseStack());
        ImpactExplosionEffectRenderer.render(context);
        LaserDesignatorBeamRenderer.render(context);
    }
}
