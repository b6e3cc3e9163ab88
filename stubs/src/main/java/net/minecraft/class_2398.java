// Stand-in for Minecraft 1.21.8: ParticleTypes, the vanilla particles the mod spawns, named by their field.
package net.minecraft;

public final class class_2398 {
	/**
	 * Unlike Minecraft's, these types are never registered and carry no codec.
	 */
	public static final class_2396 field_11217 = new class_2396("field_11217");
	public static final class_2396 field_11226 = new class_2396("field_11226");
	public static final class_2400 field_11236 = new class_2400("field_11236");
	public static final class_2400 field_11237 = new class_2400("field_11237");
	public static final class_2400 field_11240 = new class_2400("field_11240");
	public static final class_2400 field_11248 = new class_2400("field_11248");
	public static final class_2400 field_17430 = new class_2400("field_17430");
	public static final class_2400 field_27783 = new class_2400("field_27783");
	public static final class_2400 field_29644 = new class_2400("field_29644");
	public static final class_2400 field_38908 = new class_2400("field_38908");
	public static final class_2400 field_46763 = new class_2400("field_46763");
	public static final class_2400 field_49140 = new class_2400("field_49140");
	public static final class_2400 field_50252 = new class_2400("field_50252");

	private class_2398() {
	}
}
