/*
 * Adds CameraShakeManager's three offsets to the camera position at the tail of method_19321, on
 * the client only. The two @Shadow methods let the injected code read the position that method has
 * just set and write the shifted one back. The shake state lives in CameraShakeManager and is only
 * read here.
 */
package com.renrilin.strike.warfare.client.mixin;

import com.renrilin.strike.warfare.client.CameraShakeManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow
    public abstract class_243 method_19326();

    @Shadow
    protected abstract void method_19327(double x, double y, double z);

    /**
     * Runs after the camera has been placed for this frame, so the shake moves the final position.
     * With no shake the offsets are zero and the camera is left where it is.
     */
    @Inject(method = "method_19321", at = @At("TAIL"))
    private void airStrikeWarfare$applyCameraShake(CallbackInfo ci) {
        // A zero or negative intensity skips both shadow calls, so no position is written that
        // frame.
        if (CameraShakeManager.getShakeIntensity() <= 0.0F) {
            return;
        }
        class_243 position = method_19326();
        method_19327(position.field_1352 + CameraShakeManager.getOffsetX(),
                position.field_1351 + CameraShakeManager.getOffsetY(),
                position.field_1350 + CameraShakeManager.getOffsetZ());
    }
}
