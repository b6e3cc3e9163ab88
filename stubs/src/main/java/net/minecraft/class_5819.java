// Stand-in for Minecraft 1.21.8: Random, a seedable random source.
package net.minecraft;

import java.util.Random;

public class class_5819 {
	private final Random random;

	private class_5819(long seed) {
		this.random = new Random(seed);
	}

	public static class_5819 method_43049(long seed) {
		return new class_5819(seed);
	}

	public double method_43058() {
		return random.nextDouble();
	}

	public float method_43057() {
		return random.nextFloat();
	}

	public int method_43048(int bound) {
		return random.nextInt(bound);
	}

	public long method_43055() {
		return random.nextLong();
	}
}
