/*
 * Adds client-only debris particles to falling-block entities. They leave a light trail each tick
 * while they move and burst when they are discarded. Both hooks run at the start of methods on the
 * base entity class, so the instanceof check filters out every other entity type first. The
 * particles take the falling block's own state, so the debris matches the block.
 */
package com.renrilin.strike.warfare.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public class EntityMixin {
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        if ((Object) this instanceof class_1540 fallingBlock) {
            // Runs only in the client world and only for entities not yet removed, because the
            // particles are purely visual.
            if (fallingBlock.method_37908().method_8608() && !fallingBlock.method_31481()) {
                class_243 motion = fallingBlock.method_18798();
                // If moving fast enough, spawn debris
                if (motion.method_1027() > 0.02) {
                    class_2680 state = fallingBlock.method_6962();
                    if (state != null && !state.method_26215()) {
                        class_2388 option = new class_2388(class_2398.field_11217, state);
                        // Spawns two particles per tick, within ±0.3 of x and z and 0.3 above the
                        // base. Each moves backwards at a quarter of the block's velocity, with a
                        // 0.05 upward push.
                        for (int i = 0; i < 2; i++) {
                            fallingBlock.method_37908().method_8406(option,
                                    fallingBlock.method_23317() + (fallingBlock.method_59922().method_43057() - 0.5) * 0.6,
                                    fallingBlock.method_23318() + 0.3 + (fallingBlock.method_59922().method_43057() - 0.5) * 0.6,
                                    fallingBlock.method_23321() + (fallingBlock.method_59922().method_43057() - 0.5) * 0.6,
                                    -motion.field_1352 * 0.25,
                                    -motion.field_1351 * 0.25 + 0.05,
                                    -motion.field_1350 * 0.25);
                        }
                    }
                }
            }
        }
    }

    @Inject(method = "method_31472", at = @At("HEAD"))
    private void onDiscard(CallbackInfo ci) {
        if ((Object) this instanceof class_1540 fallingBlock) {
            // There is no removal check here, since this hook runs while the entity is being
            // discarded.
            if (fallingBlock.method_37908().method_8608()) {
                class_2680 state = fallingBlock.method_6962();
                if (state != null && !state.method_26215()) {
                    class_2388 option = new class_2388(class_2398.field_11217, state);
                    // Burst of particles when the falling block is removed
                    for (int i = 0; i < 15; i++) {
                        fallingBlock.method_37908().method_8406(option,
                                fallingBlock.method_23317() + (fallingBlock.method_59922().method_43057() - 0.5) * 0.8,
                                fallingBlock.method_23318() + 0.5 + (fallingBlock.method_59922().method_43057() - 0.5) * 0.8,
                                fallingBlock.method_23321() + (fallingBlock.method_59922().method_43057() - 0.5) * 0.8,
                                (fallingBlock.method_59922().method_43057() - 0.5) * 0.3,
                                fallingBlock.method_59922().method_43057() * 0.3 + 0.1,
                                (fallingBlock.method_59922().method_43057() - 0.5) * 0.3);
                    }
                }
            }
        }
    }
}
