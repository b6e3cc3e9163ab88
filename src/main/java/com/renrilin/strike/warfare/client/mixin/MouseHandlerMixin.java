/*
 * Takes over mouse scrolling for the laser designator's zoom. At the head of method_1598, before
 * that handler runs, it asks LaserDesignatorClientState whether the running client's laser is
 * active. If it is, the vertical amount goes to LaserDesignatorHud, which holds the zoom.
 */
package com.renrilin.strike.warfare.client.mixin;

import com.renrilin.strike.warfare.client.LaserDesignatorClientState;
import com.renrilin.strike.warfare.client.render.LaserDesignatorHud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public final class MouseHandlerMixin {
    /**
     * While the laser is active, scrolling steps the zoom and is cancelled, so the hotbar does not
     * scroll away from the designator. Otherwise the scroll passes through untouched.
     */
    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void airStrikeWarfare$adjustZoom(long window, double horizontal, double vertical, CallbackInfo ci) {
        if (LaserDesignatorClientState.isLaserActive(class_310.method_1551())) {
            // Only the vertical amount steps the zoom; horizontal scroll is dropped with the
            // cancelled event.
            LaserDesignatorHud.adjustZoom(vertical);
            ci.cancel();
        }
    }
}
