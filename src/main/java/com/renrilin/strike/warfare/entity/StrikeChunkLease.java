/*
 * Keeps chunks along a straight horizontal corridor force-loaded while strikes use them, counting
 * per world how many leases hold each chunk in one shared static map. acquire samples the
 * corridor, forces each chunk that was not already forced, and raises its count. release lowers
 * the counts once and unforces chunks whose count reaches zero, leaving alone chunks that were
 * forced beforehand. releaseAll drops every count at once.
 */
package com.renrilin.strike.warfare.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class StrikeChunkLease {
	/**
	 * Maps a world instance to packed chunk keys and their counts; an entry exists only while some
	 * lease holds that chunk.
	 */
	private static final Map<class_3218, Map<Long, ChunkReference>> REFERENCES = new IdentityHashMap<>();

	private final class_3218 world;
	private final Set<Long> chunks;
	private boolean released;

	private StrikeChunkLease(class_3218 world, Set<Long> chunks) {
		this.world = world;
		this.chunks = chunks;
	}

	static StrikeChunkLease acquire(class_3218 world, class_243 start, class_243 end) {
		Set<Long> chunks = collectCorridor(start, end);
		Map<Long, ChunkReference> levelReferences = REFERENCES.computeIfAbsent(world, ignored -> new HashMap<>());
		for (long chunkKey : chunks) {
			ChunkReference reference = levelReferences.get(chunkKey);
			if (reference == null) {
				// Chunks that were forced before the strike must stay forced after it.
				boolean alreadyForced = world.method_17984().contains(chunkKey);
				reference = new ChunkReference(alreadyForced);
				levelReferences.put(chunkKey, reference);
				if (!alreadyForced) {
					world.method_17988(chunkX(chunkKey), chunkZ(chunkKey), true);
				}
			}
			// Each chunk appears once in the lease's set, so one lease adds exactly one user per
			// chunk.
			reference.users++;
		}
		return new StrikeChunkLease(world, chunks);
	}

	void release() {
		if (released) {
			return;
		}
		released = true;

		// Null after releaseAll has cleared everything, in which case there is nothing to undo.
		Map<Long, ChunkReference> levelReferences = REFERENCES.get(world);
		if (levelReferences == null) {
			return;
		}

		for (long chunkKey : chunks) {
			ChunkReference reference = levelReferences.get(chunkKey);
			if (reference == null) {
				continue;
			}
			reference.users--;
			if (reference.users <= 0) {
				levelReferences.remove(chunkKey);
				if (!reference.wasAlreadyForced) {
					world.method_17988(chunkX(chunkKey), chunkZ(chunkKey), false);
				}
			}
		}
		if (levelReferences.isEmpty()) {
			REFERENCES.remove(world);
		}
	}

	/**
	 * Forced chunks are saved with the world but leases are not, so a strike still in flight when
	 * the server stops would leave its corridor forced for good. The server's stop hook lets go of
	 * every lease's chunks before the worlds are saved; a lease released later finds no entry.
	 */
	public static void releaseAll() {
		REFERENCES.forEach((world, levelReferences) -> levelReferences.forEach((chunkKey, reference) -> {
			if (!reference.wasAlreadyForced) {
				world.method_17988(chunkX(chunkKey), chunkZ(chunkKey), false);
			}
		}));
		REFERENCES.clear();
	}

	private static Set<Long> collectCorridor(class_243 start, class_243 end) {
		Set<Long> chunks = new HashSet<>();
		double distance = start.method_1022(end);
		// Takes one step per 8 blocks of straight-line distance and includes both ends. For
		// example, 281.6 blocks gives 36 steps and 37 points, and a zero distance still takes one
		// step and yields only the start chunk.
		int samples = Math.max(1, (int) Math.ceil(distance / 8.0D));
		for (int i = 0; i <= samples; i++) {
			double progress = (double) i / samples;
			double x = start.field_1352 + (end.field_1352 - start.field_1352) * progress;
			double z = start.field_1350 + (end.field_1350 - start.field_1350) * progress;
			// Flooring before shifting maps negative coordinates correctly: x = -0.5 floors to -1,
			// and -1 >> 4 is chunk -1.
			int chunkX = (int) Math.floor(x) >> 4;
			int chunkZ = (int) Math.floor(z) >> 4;
			chunks.add(chunkKey(chunkX, chunkZ));
		}
		return chunks;
	}

	private static long chunkKey(int chunkX, int chunkZ) {
		// X goes in the low 32 bits and Z in the high 32. This is the layout the game uses for
		// chunk positions in its forced-chunk set, which acquire checks against.
		return (long) chunkX & 0xFFFFFFFFL | ((long) chunkZ & 0xFFFFFFFFL) << 32;
	}

	private static int chunkX(long chunkKey) {
		// Casting keeps the low 32 bits with their sign, so chunk -1 packs to 0xFFFFFFFF and comes
		// back as -1.
		return (int) (chunkKey & 0xFFFFFFFFL);
	}

	private static int chunkZ(long chunkKey) {
		return (int) (chunkKey >>> 32 & 0xFFFFFFFFL);
	}

	private static final class ChunkReference {
		private final boolean wasAlreadyForced;
		private int users;

		private ChunkReference(boolean wasAlreadyForced) {
			this.wasAlreadyForced = wasAlreadyForced;
		}
	}
}
