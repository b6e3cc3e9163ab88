/*
 * Holds a replaceable sender for impact-explosion payloads, so callers of sendImpactExplosion do
 * not touch the networking API directly. Until setImpactExplosionSender is called, the no-op
 * default drops every send without error.
 */
package com.renrilin.strike.warfare.network;

import java.util.Objects;

import net.minecraft.class_3222;

public final class PlatformNetworking {
	private static ImpactExplosionSender impactExplosionSender = (player, payload) -> {
	};

	private PlatformNetworking() {
	}

	public static void setImpactExplosionSender(ImpactExplosionSender sender) {
		// Rejecting null here means sendImpactExplosion never calls through a null sender.
		impactExplosionSender = Objects.requireNonNull(sender);
	}

	public static void sendImpactExplosion(class_3222 player, ImpactExplosionPayload payload) {
		impactExplosionSender.send(player, payload);
	}

	@FunctionalInterface
	public interface ImpactExplosionSender {
		void send(class_3222 player, ImpactExplosionPayload payload);
	}
}
