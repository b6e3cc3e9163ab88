// Stand-in for Minecraft 1.21.8: SoundInstance, a sound with its place, pitch and looping.
package net.minecraft;

public interface class_1113 {
	static class_5819 method_43221() {
		return class_5819.method_43049(System.nanoTime());
	}

	default boolean method_26273() {
		return true;
	}

	boolean method_4786();

	float method_4782();

	double method_4784();
}
