package com.renrilin.strike.warfare.fabric;

import com.renrilin.strike.warfare.AirStrikeWarfare;
import com.renrilin.strike.warfare.entity.StrikeChunkLease;
import com.renrilin.strike.warfare.network.ModNetworking;
import com.renrilin.strike.warfare.sound.SpatialSoundManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/**
 * The application entrypoint for the Fabric version of the mod.
 */
public final class AirStrikeWarfareFabric implements ModInitializer {
	@Override
	public void onInitialize() {
		ModNetworking.init();
		// SpatialSoundManager.tick runs once at the end of every server tick; networking is
		// initialised before the common init.
		ServerTickEvents.END_SERVER_TICK.register(server -> SpatialSoundManager.tick());
		// Strikes in flight let go of their forced chunks before the stopping server saves them.
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> StrikeChunkLease.releaseAll());
		AirStrikeWarfare.init();
	}
}
