/*
 * Zooms the view while the laser designator is active. After the original method returns, it
 * divides the computed field of view by LaserDesignatorHud.zoomMag.
 */
package com.renrilin.strike.warfare.client.mixin;

import com.renrilin.strike.warfare.client.LaserDesignatorClientState;
import com.renrilin.strike.warfare.client.render.LaserDesignatorHud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererFovMixin {
    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void onGetFov(class_4184 camera, float partialTicks, boolean useFovSetting, CallbackInfoReturnable<Float> cir) {
        if (LaserDesignatorClientState.isLaserActive(class_310.method_1551())) {
            // Dividing keeps the player's own field of view as the base. For example, 70 with a
            // zoomMag of 4 becomes 17.5.
            cir.setReturnValue(cir.getReturnValue() / LaserDesignatorHud.zoomMag);
        }
    }
}
