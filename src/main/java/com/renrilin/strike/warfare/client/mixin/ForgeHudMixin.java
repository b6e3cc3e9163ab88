/*
 * Draws the laser designator overlay whenever the HUD extracts chat, using the same graphics and
 * frame timing.
 */
package com.renrilin.strike.warfare.client.mixin;

import com.renrilin.strike.warfare.client.render.LaserDesignatorHud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public final class ForgeHudMixin {
    /**
     * A HEAD injection runs before the original method body, so the overlay is submitted ahead of
     * chat.
     */
    @Inject(method = "extractChat", at = @At("HEAD"))
    private void airStrikeWarfare$hud(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        LaserDesignatorHud.render(graphics, deltaTracker);
    }
}
