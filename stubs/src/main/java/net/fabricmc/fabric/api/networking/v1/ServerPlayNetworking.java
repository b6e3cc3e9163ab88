// Stand-in for Fabric API: ServerPlayNetworking over the stand-in connection: a payload sent to a player is
// encoded and the player's connection records it; when the player is the one the client is connected as, the
// client side decodes it and hands it to its receiver.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ServerPlayNetworking {
	private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {
	}

	public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		// A later handler for the same type replaces an earlier one here; Fabric API's version
		// returns false instead.
		RECEIVERS.put(type, handler);
	}

	// A player the client is not connected as has only its recording connection, which takes every payload.
	public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
		return !ClientPlayNetworking.isConnectedAs(player) || ClientPlayNetworking.hasReceiver(type);
	}

	public static void send(class_3222 player, class_8710 payload) {
		class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload, new class_9129());
		player.field_13987.sent.add(received);
		if (ClientPlayNetworking.isConnectedAs(player)) {
			ClientPlayNetworking.receive(received);
		}
	}

	public static boolean hasReceiver(class_8710.class_9154<?> type) {
		return RECEIVERS.containsKey(type);
	}

	/**
	 * Hands a payload that came from the client to the receiver of its type, with the player it
	 * came from.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends class_8710> void receive(T payload, class_3222 player) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
		if (handler != null) {
			// The handler runs at once, on the caller's thread, and its context gives only the
			// player; Fabric API's context also gives the server and a response sender.
			handler.receive(payload, () -> player);
		}
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	@FunctionalInterface
	public interface Context {
		class_3222 player();
	}
}
