// Stand-in for Fabric API: ServerLifecycleEvents. The stand-in server fires SERVER_STOPPING when it stops.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
	public static final Event<ServerStopping> SERVER_STOPPING = new Event<>(listeners -> server -> {
		for (ServerStopping listener : listeners) {
			listener.onServerStopping(server);
		}
	});

	private ServerLifecycleEvents() {
	}

	@FunctionalInterface
	public interface ServerStopping {
		void onServerStopping(MinecraftServer server);
	}
}
