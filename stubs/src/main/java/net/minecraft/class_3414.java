// Stand-in for Minecraft 1.21.8: SoundEvent, a sound id with an optional fixed hearing range.
package net.minecraft;

public class class_3414 {
	private final class_2960 id;
	private final Float fixedRange;

	private class_3414(class_2960 id, Float fixedRange) {
		this.id = id;
		this.fixedRange = fixedRange;
	}

	public static class_3414 method_47908(class_2960 id) {
		return new class_3414(id, null);
	}

	public static class_3414 method_47909(class_2960 id, float range) {
		return new class_3414(id, range);
	}

	// Without a fixed range, a sound carries 16 blocks, or 16 per unit of volume above 1.
	public float method_43044(float volume) {
		return fixedRange != null ? fixedRange : volume > 1.0F ? 16.0F * volume : 16.0F;
	}

	@Override
	public String toString() {
		return id.toString();
	}
}
