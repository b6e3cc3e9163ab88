/*
 * Client-side looping engine sound that follows one aircraft entity. The constructor makes it
 * repeat with no delay and sets a fixed volume and base pitch. Each sound tick moves the sound to
 * the aircraft and bends the pitch by how fast the aircraft closes on the local player's eyes. The
 * sound ends itself once the aircraft is removed or older than 165 ticks, and a manager can end it
 * early through stopNow.
 */
package com.renrilin.strike.warfare.client.sound;

import com.renrilin.strike.warfare.registry.ModSounds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public final class StrikeAircraftEngineSoundInstance extends class_1101 {
    /**
     * Volumes above 1 widen the distance over which the sound carries rather than raising its peak
     * loudness.
     */
    private static final float AUDIBLE_RANGE_VOLUME = 16.0f;

    private final class_1297 aircraft;

    public StrikeAircraftEngineSoundInstance(class_1297 aircraft) {
        super(ModSounds.STRIKE_AIRCRAFT_ENGINE, class_3419.field_15248, class_1113.method_43221());
        this.aircraft = aircraft;
        this.field_5446 = true;
        this.field_5451 = 0;
        this.field_5442 = AUDIBLE_RANGE_VOLUME;
        this.field_5441 = 0.92f;
        // Sets the starting position so the first playback is placed at the aircraft, not at the
        // origin.
        updatePosition();
    }

    @Override
    public boolean method_26273() {
        // Returns false while the aircraft is silent or removed, so a silent aircraft gets no
        // engine sound.
        return !aircraft.method_5701() && !aircraft.method_31481();
    }

    @Override
    public void method_16896() {
        // Age cut-off for every aircraft type; an A10WarthogEntity despawns at 158, so for it the
        // removed check is hit first.
        if (aircraft.method_31481() || aircraft.field_6012 > 165) {
            method_24876();
            return;
        }
        updatePosition();
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null) {
            return;
        }

        // Doppler-like pitch shift from the aircraft's speed toward the listener.
        class_243 towardListener = minecraft.field_1724.method_33571().method_1020(aircraft.method_19538());
        // Skips when the listener is almost exactly at the aircraft, where the direction cannot be
        // normalized; the pitch then keeps its last value.
        if (towardListener.method_1027() > 1.0e-5) {
            double approachSpeed = aircraft.method_18798().method_1026(towardListener.method_1029());
            // Example: flying at 2.8 blocks per tick straight at the listener gives 0.92 + 0.238 =
            // 1.158, and receding at the same speed gives 0.682, which is clamped up to 0.76.
            field_5441 = class_3532.method_15363((float) (0.92 + approachSpeed * 0.085), 0.76f, 1.16f);
        }
    }

    public int aircraftId() {
        return aircraft.method_5628();
    }

    public void stopNow() {
        method_24876();
    }

    private void updatePosition() {
        field_5439 = aircraft.method_23317();
        field_5450 = aircraft.method_23318();
        field_5449 = aircraft.method_23321();
    }
}
