/*
 * Bootstraps the mod on the common side. The constructor hooks registry population and network
 * setup onto the mod event bus, and attaches a per-server-tick update of the spatial sound manager
 * to the game bus. Content registration is split by registry, so each init call runs only while
 * its own registry is being filled.
 */
package com.renrilin.strike.warfare;

import com.renrilin.strike.warfare.entity.ModEntities;
import com.renrilin.strike.warfare.network.ModNetworking;
import com.renrilin.strike.warfare.registry.ModCreativeTabs;
import com.renrilin.strike.warfare.registry.ModItems;
import com.renrilin.strike.warfare.registry.ModSounds;
import com.renrilin.strike.warfare.sound.SpatialSoundManager;

import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("air_strike_warfare")
public final class NeoForgeAirStrikeWarfare {
    public static final String LOADER_ID = "air_strike_warfare";

    public NeoForgeAirStrikeWarfare(IEventBus modBus) {
        modBus.addListener(this::register);
        modBus.addListener(ModNetworking::register);
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post event) -> SpatialSoundManager.tick());
        AirStrikeWarfare.LOGGER.info("Air Strike Warfare initialized on NeoForge.");
    }

    /**
     * RegisterEvent fires once per registry, so the key comparison sends each firing to the one
     * init that fills that registry; events for any other registry fall through and do nothing.
     */
    private void register(RegisterEvent event) {
        if (event.getRegistryKey().equals(Registries.SOUND_EVENT)) {
            ModSounds.init();
        } else if (event.getRegistryKey().equals(Registries.ITEM)) {
            ModItems.init();
        } else if (event.getRegistryKey().equals(Registries.ENTITY_TYPE)) {
            ModEntities.init();
        } else if (event.getRegistryKey().equals(Registries.CREATIVE_MODE_TAB)) {
            ModCreativeTabs.init();
        }
    }
}
