/*
 * Record sent from server to client carrying an impact point and a radius. STREAM_CODEC writes
 * center and then radius, and reads them back in that order through the record constructor.
 * ModNetworking registers TYPE with this codec for the server-to-client direction.
 */
package com.renrilin.strike.warfare.network;

import com.renrilin.strike.warfare.AirStrikeWarfare;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ImpactExplosionPayload(class_243 center, float radius) implements class_8710 {
	public static final class_8710.class_9154<ImpactExplosionPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(AirStrikeWarfare.MOD_ID, "impact_explosion"));
	public static final class_9139<class_9129, ImpactExplosionPayload> STREAM_CODEC = class_9139.method_56435(
		class_243.field_52694, ImpactExplosionPayload::center,
		class_9135.field_48552, ImpactExplosionPayload::radius,
		ImpactExplosionPayload::new
	);

	/**
	 * Returns the shared TYPE, which ties each instance to the id that the codec is registered
	 * under.
	 */
	@Override
	public class_8710.class_9154<ImpactExplosionPayload> method_56479() {
		return TYPE;
	}
}
