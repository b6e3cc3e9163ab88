package com.renrilin.strike.warfare;

import com.renrilin.strike.warfare.entity.ModEntities;
import com.renrilin.strike.warfare.entity.StrikeChunkLease;
import com.renrilin.strike.warfare.network.ModNetworking;
import com.renrilin.strike.warfare.registry.ModCreativeTabs;
import com.renrilin.strike.warfare.registry.ModItems;
import com.renrilin.strike.warfare.registry.ModSounds;
import com.renrilin.strike.warfare.sound.SpatialSoundManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric mod entry point. Registers networking, sounds, items, entities and
 * creative tabs, then adds Fabric-specific hooks.
 */
public final class FabricAirStrikeWarfare implements ModInitializer {

    /**
     * Fabric calls this once while loading mods, before any server exists, so all registration
     * below finishes before the tick hook can fire.
     */
    @Override
    public void onInitialize() {
        // Each init call runs exactly once here; calling one again would repeat its registration.
        ModNetworking.init();
        ModSounds.init();
        ModItems.init();
        ModEntities.init();
        ModCreativeTabs.init();

        // Per-tick sound update at the end of each server tick.
        ServerTickEvents.END_SERVER_TICK.register((MinecraftServer server) ->
                SpatialSoundManager.tick());
        // Strikes in flight let go of their forced chunks before the stopping server saves them.
        ServerLifecycleEvents.SERVER_STOPPING.register((MinecraftServer server) ->
                StrikeChunkLease.releaseAll());

        AirStrikeWarfare.LOGGER.info("Air Strike Warfare initialized on Fabric.");
    }
}
