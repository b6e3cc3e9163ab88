// Stand-in for Fabric API: PayloadTypeRegistry, the codec of each payload type, one registry per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
	private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>();
	private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>();

	private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

	private PayloadTypeRegistry() {
	}

	public static PayloadTypeRegistry<class_9129> playS2C() {
		return PLAY_S2C;
	}

	public static PayloadTypeRegistry<class_9129> playC2S() {
		return PLAY_C2S;
	}

	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
		if (codecs.putIfAbsent(id, codec) != null) {
			throw new IllegalArgumentException("Payload type " + id.id() + " is already registered");
		}
	}

	/**
	 * Writes the payload with its registered codec and reads it back, as the other side of the
	 * connection does.
	 */
	@SuppressWarnings("unchecked")
	public <T extends class_8710> T transfer(T payload, B buf) {
		// Fabric API's registry has no such round trip; the game's connection encodes and decodes
		// payloads itself.
		class_9139<? super B, T> codec = (class_9139<? super B, T>) codecs.get(payload.method_56479());
		if (codec == null) {
			throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered");
		}
		codec.encode(buf, payload);
		return codec.decode(buf);
	}
}
