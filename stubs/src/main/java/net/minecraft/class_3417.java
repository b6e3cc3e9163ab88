// Stand-in for Minecraft 1.21.8: SoundEvents, the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
	/**
	 * The ids are the field names, not the game's sound ids.
	 */
	public static final class_3414 field_14701 = class_3414.method_47908(class_2960.method_60656("field_14701"));
	public static final class_3414 field_14712 = class_3414.method_47908(class_2960.method_60656("field_14712"));
	public static final class_3414 field_15079 = class_3414.method_47908(class_2960.method_60656("field_15079"));
	public static final class_3414 field_15238 = class_3414.method_47908(class_2960.method_60656("field_15238"));

	private class_3417() {
	}
}
