/*
 * Holds the shared mod id and logger and the common startup routine. The routine registers sounds,
 * items, entities and creative tabs in that order, then logs a confirmation line. The client uses
 * the same id to name its HUD element.
 */
package com.renrilin.strike.warfare;

import com.renrilin.strike.warfare.entity.ModEntities;
import com.renrilin.strike.warfare.registry.ModCreativeTabs;
import com.renrilin.strike.warfare.registry.ModItems;
import com.renrilin.strike.warfare.registry.ModSounds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AirStrikeWarfare {
    public static final String MOD_ID = "air-strike-warfare";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private AirStrikeWarfare() {
    }

    public static void init() {
        ModSounds.init();
        ModItems.init();
        ModEntities.init();
        ModCreativeTabs.init();
        LOGGER.info("Air Strike Warfare initialized.");
    }
}
