/*
 * Keeps one engine sound per aircraft entity in the client world, keyed by entity id. Each tick it
 * first drops every sound if the world changed. It then removes sounds that finished or whose
 * entity id no longer resolves, and last starts a sound for each aircraft entity that lacks one.
 * Removed sounds are marked done and also stopped through the sound manager, so none keeps playing
 * once it is out of the map.
 */
package com.renrilin.strike.warfare.client.sound;

import com.renrilin.strike.warfare.entity.A10WarthogEntity;
import com.renrilin.strike.warfare.entity.StrikeAircraftEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public final class StrikeAircraftSoundManager {
    /**
     * Keyed by entity id, so an id has at most one sound; any aircraft whose entry was removed
     * while it still exists gets a fresh sound from the creation loop.
     */
    private static final Map<Integer, StrikeAircraftEngineSoundInstance> ACTIVE_SOUNDS = new HashMap<>();
    /**
     * The client world the map's sounds belong to; it starts null, so a first tick with no world
     * does nothing.
     */
    private static class_638 trackedLevel;

    private StrikeAircraftSoundManager() {
    }

    public static void tick(class_310 minecraft) {
        class_638 level = minecraft.field_1687;
        // Also true when leaving a world, where level becomes null, so every sound is stopped
        // before the early return.
        if (level != trackedLevel) {
            stopAll();
            trackedLevel = level;
        }
        if (level == null) {
            return;
        }

        Iterator<StrikeAircraftEngineSoundInstance> sounds = ACTIVE_SOUNDS.values().iterator();
        while (sounds.hasNext()) {
            StrikeAircraftEngineSoundInstance sound = sounds.next();
            if (sound.method_4793() || level.method_8469(sound.aircraftId()) == null) {
                sound.stopNow();
                minecraft.method_1483().method_4870(sound);
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping over the map's values.
                sounds.remove();
            }
        }

        for (class_1297 entity : level.method_18112()) {
            // Both aircraft types get the same engine sound; the containsKey check prevents a
            // second instance for an id already tracked.
            if ((entity instanceof StrikeAircraftEntity || entity instanceof A10WarthogEntity)
                    && !ACTIVE_SOUNDS.containsKey(entity.method_5628())) {
                StrikeAircraftEngineSoundInstance sound = new StrikeAircraftEngineSoundInstance(entity);
                ACTIVE_SOUNDS.put(entity.method_5628(), sound);
                minecraft.method_1483().method_4873(sound);
            }
        }
    }

    private static void stopAll() {
        // Uses the client singleton because tick's parameter is not passed down; the map is
        // cleared after the loop, not during it.
        class_310 minecraft = class_310.method_1551();
        for (StrikeAircraftEngineSoundInstance sound : ACTIVE_SOUNDS.values()) {
            sound.stopNow();
            minecraft.method_1483().method_4870(sound);
        }
        ACTIVE_SOUNDS.clear();
    }
}
