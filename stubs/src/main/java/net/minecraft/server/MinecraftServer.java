// Stand-in for Minecraft 1.21.8: MinecraftServer. Each tick runs its worlds, then Fabric's end-of-tick event;
// stopping fires Fabric's server-stopping event, which the game fires before it saves the worlds.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class MinecraftServer {
	private final List<class_3218> worlds;

	public MinecraftServer(class_3218... worlds) {
		this.worlds = List.of(worlds);
	}

	public void tick() {
		for (class_3218 world : worlds) {
			world.tick();
		}
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	/**
	 * Only the stopping event fires here, while the game then also saves its worlds and fires
	 * SERVER_STOPPED.
	 */
	public void stop() {
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
	}
}
