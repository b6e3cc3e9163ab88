/*
 * Delays each player's copy of a sound in proportion to their distance, imitating the travel time
 * of sound. playFromSource queues one PendingSound for every player within the sound's range. tick
 * lowers each entry's delay by one per call and then sends that player a sound packet at the
 * source position. The queue is a static unsynchronized list, so both methods need to run on the
 * same thread.
 */
package com.renrilin.strike.warfare.sound;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_2767;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public final class SpatialSoundManager {
	// Sound travel speed: each player hears the sound after a delay proportional to their distance from the source.
	private static final double SOUND_BLOCKS_PER_TICK = 17.0D;
	/**
	 * playFromSource appends to this list and tick drains it, and entries persist across ticks
	 * until they are sent or their player is removed.
	 */
	private static final List<PendingSound> PENDING_SOUNDS = new ArrayList<>();

	private SpatialSoundManager() {
	}

	public static void playFromSource(class_3218 level, class_243 source, class_3414 sound, class_3419 category, float volume, float pitch) {
		// Squared distances are compared so that players out of range are skipped without a square
		// root. The range comes from the sound event for the given volume.
		double maxDistanceSqr = Math.pow(sound.method_43044(volume), 2.0D);

		for (class_3222 player : level.method_18456()) {
			double distanceSqr = player.method_19538().method_1025(source);
			if (distanceSqr > maxDistanceSqr) {
				continue;
			}

			// For example, a player 170 blocks away gets round(170 / 17) = 10 ticks of delay. A
			// player 8 blocks away rounds to 0 and hears the sound on the next tick call.
			int delayTicks = Math.max(0, (int) Math.round(Math.sqrt(distanceSqr) / SOUND_BLOCKS_PER_TICK));
			// Each player's entry gets its own seed from the level's random source.
			PENDING_SOUNDS.add(new PendingSound(player, source, sound, category, volume, pitch, level.method_8409().method_43055(), delayTicks));
		}
	}

	public static void tick() {
		Iterator<PendingSound> iterator = PENDING_SOUNDS.iterator();
		while (iterator.hasNext()) {
			PendingSound sound = iterator.next();
			// Entries whose player reports removal through method_31481 are discarded without
			// sending.
			if (sound.player.method_31481()) {
				iterator.remove();
				continue;
			}

			// A sound queued with delay n is sent on the (n+1)th tick call, because the zero check
			// runs on the call after the last decrement.
			if (sound.delayTicks > 0) {
				sound.delayTicks--;
				continue;
			}

			// The packet uses the source coordinates, so the sound is placed at the source even if
			// the player moved during the delay.
			sound.player.field_13987.method_14364(new class_2767(
				class_7923.field_41172.method_47983(sound.sound),
				sound.category,
				sound.source.field_1352,
				sound.source.field_1351,
				sound.source.field_1350,
				sound.volume,
				sound.pitch,
				sound.seed
			));
			// Removing through the iterator lets the loop drop sent entries while it walks the
			// list.
			iterator.remove();
		}
	}

	private static final class PendingSound {
		private final class_3222 player;
		private final class_243 source;
		private final class_3414 sound;
		private final class_3419 category;
		private final float volume;
		private final float pitch;
		private final long seed;
		/**
		 * delayTicks is the only mutable field, and tick counts it down. Every other field is
		 * fixed when the sound is queued.
		 */
		private int delayTicks;

		private PendingSound(class_3222 player, class_243 source, class_3414 sound, class_3419 category, float volume, float pitch, long seed, int delayTicks) {
			this.player = player;
			this.source = source;
			this.sound = sound;
			this.category = category;
			this.volume = volume;
			this.pitch = pitch;
			this.seed = seed;
			this.delayTicks = delayTicks;
		}
	}
}
