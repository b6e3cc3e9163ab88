// Stand-in for Minecraft 1.21.8: SpawnGroup.
package net.minecraft;

/**
 * One group only; the game has several.
 */
public enum class_1311 {
	field_17715
}
