// Stand-in for Minecraft 1.21.8: Registries, the game's registries the mod uses.
package net.minecraft;

public final class class_7923 {
	/**
	 * These start empty, unlike Minecraft's, which hold the vanilla entries.
	 */
	public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.field_41225);
	public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
	public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688);

	private class_7923() {
	}
}
