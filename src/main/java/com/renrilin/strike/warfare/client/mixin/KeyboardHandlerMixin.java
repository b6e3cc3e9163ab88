/*
 * Lets keys 1 and 2 choose the strike mode while the laser designator is active. Those key events
 * are cancelled before vanilla handling runs, so their usual bindings do not fire then. Other
 * keys, and all keys while the laser is inactive, pass through unchanged.
 */
package com.renrilin.strike.warfare.client.mixin;

import com.renrilin.strike.warfare.client.LaserDesignatorClientState;
import com.renrilin.strike.warfare.item.StrikeMode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public final class KeyboardHandlerMixin {
    private static final int KEY_1 = 49;
    private static final int KEY_2 = 50;
    private static final int PRESS = 1;

    @Inject(method = "method_1466", at = @At("HEAD"), cancellable = true)
    private void airStrikeWarfare$selectStrikeMode(
            long window,
            int key,
            int scancode,
            int action,
            int modifiers,
            CallbackInfo ci
    ) {
        class_310 minecraft = class_310.method_1551();
        if (!LaserDesignatorClientState.isLaserActive(minecraft)) {
            return;
        }

        if (key == KEY_1 || key == KEY_2) {
            // The mode changes only on the first press. Release and repeat events for these keys
            // are still cancelled, so they never reach vanilla handling.
            if (action == PRESS) {
                LaserDesignatorClientState.selectMode(key == KEY_1 ? StrikeMode.MISSILE_STRIKE : StrikeMode.A10_GUN_RUN);
            }
            ci.cancel();
        }
    }
}
