// Stand-in for Fabric API: ClientPlayNetworking over the stand-in connection to the server player that
// connect() names: a payload sent is encoded, decoded by the server side and handed to its receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

/**
 * Here a payload handler runs at once, inside the sender's call, with a Context that has no
 * members; Fabric API's context gives the client and the player.
 */
public final class ClientPlayNetworking {
	private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
	private static class_3222 serverPlayer;

	private ClientPlayNetworking() {
	}

	public static void connect(class_3222 player) {
		serverPlayer = player;
	}

	public static boolean isConnectedAs(class_3222 player) {
		return serverPlayer == player;
	}

	public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		// A later handler for the same type replaces an earlier one here; Fabric API's version
		// keeps the old one and returns false.
		RECEIVERS.put(type, handler);
	}

	public static boolean canSend(class_8710.class_9154<?> type) {
		return serverPlayer != null && ServerPlayNetworking.hasReceiver(type);
	}

	public static void send(class_8710 payload) {
		ServerPlayNetworking.receive(PayloadTypeRegistry.playC2S().transfer(payload, new class_9129()), serverPlayer);
	}

	public static boolean hasReceiver(class_8710.class_9154<?> type) {
		return RECEIVERS.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public static <T extends class_8710> void receive(T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
		if (handler != null) {
			handler.receive(payload, new Context() {
			});
		}
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public interface Context {
	}
}
