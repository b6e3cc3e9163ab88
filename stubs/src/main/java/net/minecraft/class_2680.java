// Stand-in for Minecraft 1.21.8: BlockState, here a named full-cube block with a hardness.
package net.minecraft;

public class class_2680 {
	public static final class_2680 AIR = new class_2680("air", 0.0F);

	private final String name;
	private final float hardness;

	public class_2680(String name, float hardness) {
		this.name = name;
		this.hardness = hardness;
	}

	public boolean method_26215() {
		return this == AIR;
	}

	public float method_26214(class_1937 world, class_2338 pos) {
		return hardness;
	}

	@Override
	public String toString() {
		return name;
	}
}
