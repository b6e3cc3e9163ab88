/*
 * Connects both payloads to Fabric networking. It registers the server-to-client impact payload
 * and the client-to-server strike mode payload, installs the real sender into PlatformNetworking,
 * and hands incoming strike mode requests to StrikeModeManager.
 */
package com.renrilin.strike.warfare.network;

import com.renrilin.strike.warfare.item.StrikeModeManager;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class ModNetworking {
	private ModNetworking() {
	}

	public static void init() {
		// Registration has to happen in init before any payload of these types is sent or
		// received.
		PayloadTypeRegistry.playS2C().register(ImpactExplosionPayload.TYPE, ImpactExplosionPayload.STREAM_CODEC);
		PayloadTypeRegistry.playC2S().register(SetStrikeModePayload.TYPE, SetStrikeModePayload.STREAM_CODEC);
		PlatformNetworking.setImpactExplosionSender((player, payload) -> {
			// Clients that have no receiver for this type are skipped rather than sent a packet
			// they cannot handle.
			if (ServerPlayNetworking.canSend(player, ImpactExplosionPayload.TYPE)) {
				ServerPlayNetworking.send(player, payload);
			}
		});
		// The int from the client is turned into a StrikeMode by the payload before
		// StrikeModeManager stores it for the sending player.
		ServerPlayNetworking.registerGlobalReceiver(SetStrikeModePayload.TYPE, (payload, context) -> StrikeModeManager.set(context.player(), payload.strikeMode()));
	}
}
