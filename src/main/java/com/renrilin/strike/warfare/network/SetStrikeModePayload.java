/*
 * Request sent from client to server that carries a strike mode as a plain int in a single codec
 * field. On the server, strikeMode converts that int back into a StrikeMode, and ModNetworking
 * passes the result to StrikeModeManager.
 */
package com.renrilin.strike.warfare.network;

import com.renrilin.strike.warfare.AirStrikeWarfare;
import com.renrilin.strike.warfare.item.StrikeMode;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetStrikeModePayload(int mode) implements class_8710 {
	public static final class_8710.class_9154<SetStrikeModePayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655(AirStrikeWarfare.MOD_ID, "set_strike_mode"));
	public static final class_9139<class_9129, SetStrikeModePayload> STREAM_CODEC = class_9139.method_56434(
		class_9135.field_48550, SetStrikeModePayload::mode,
		SetStrikeModePayload::new
	);

	/**
	 * The client supplies the int, so what happens with an out-of-range value depends entirely on
	 * StrikeMode.fromOrdinal.
	 */
	public StrikeMode strikeMode() {
		return StrikeMode.fromOrdinal(mode);
	}

	@Override
	public class_8710.class_9154<SetStrikeModePayload> method_56479() {
		return TYPE;
	}
}
