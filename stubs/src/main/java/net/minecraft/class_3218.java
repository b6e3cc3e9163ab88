// Stand-in for Minecraft 1.21.8: ServerWorld, with its players and forced chunks.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_3218 extends class_1937 {
	private final List<class_3222> players = new ArrayList<>();
	private final Set<Long> forcedChunks = new LinkedHashSet<>();

	public class_3218(long seed) {
		super(seed);
	}

	@Override
	public boolean method_8608() {
		return false;
	}

	public List<class_3222> method_18456() {
		return players;
	}

	/**
	 * Records one entry that carries the count; spread, speed and force are ignored, while
	 * Minecraft sends the particles to players.
	 */
	public void method_14199(class_2394 effect, boolean force, boolean important, double x, double y, double z,
		int count, double deltaX, double deltaY, double deltaZ, double speed) {
		particles.add(new Particle(effect, x, y, z, count));
	}

	public Set<Long> method_17984() {
		return Collections.unmodifiableSet(forcedChunks);
	}

	public boolean method_17988(int chunkX, int chunkZ, boolean forced) {
		long key = (long) chunkX & 0xFFFFFFFFL | ((long) chunkZ & 0xFFFFFFFFL) << 32;
		return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
	}
}
