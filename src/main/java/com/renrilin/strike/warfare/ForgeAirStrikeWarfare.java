/*
 * Boots the mod on Forge: the constructor adds a registry listener on the mod bus, a post-tick
 * server hook that advances SpatialSoundManager, and network setup. Each RegisterEvent is routed
 * by its registry key to one init method, run inside PlatformRegistries.during so that init's
 * register calls can find the current event.
 */
package com.renrilin.strike.warfare;

import com.renrilin.strike.warfare.entity.ModEntities;
import com.renrilin.strike.warfare.network.ModNetworking;
import com.renrilin.strike.warfare.registry.ModCreativeTabs;
import com.renrilin.strike.warfare.registry.ModItems;
import com.renrilin.strike.warfare.registry.ModSounds;
import com.renrilin.strike.warfare.registry.PlatformRegistries;
import com.renrilin.strike.warfare.sound.SpatialSoundManager;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

@Mod("air_strike_warfare")
public final class ForgeAirStrikeWarfare {
    public static final String LOADER_ID = "air_strike_warfare";

    public ForgeAirStrikeWarfare(FMLJavaModLoadingContext context) {
        RegisterEvent.getBus(context.getModBusGroup()).addListener(this::register);
        TickEvent.ServerTickEvent.Post.BUS.addListener(event -> SpatialSoundManager.tick());
        ModNetworking.init();
        AirStrikeWarfare.LOGGER.info("Air Strike Warfare initialized on Forge.");
    }

    private void register(RegisterEvent event) {
        // Wrapping in during is required because PlatformRegistries.register reads the event from
        // a thread-local and throws if none is set or the registry differs. Events for any other
        // registry key register nothing here.
        PlatformRegistries.during(event, () -> {
            if (event.getRegistryKey().equals(Registries.SOUND_EVENT)) ModSounds.init();
            else if (event.getRegistryKey().equals(Registries.ITEM)) ModItems.init();
            else if (event.getRegistryKey().equals(Registries.ENTITY_TYPE)) ModEntities.init();
            else if (event.getRegistryKey().equals(Registries.CREATIVE_MODE_TAB)) ModCreativeTabs.init();
        });
    }
}
