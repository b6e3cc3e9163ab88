// Stand-in for Minecraft 1.21.8: Arm.
package net.minecraft;

/**
 * One arm only; the game also has the other.
 */
public enum class_1306 {
	field_6183
}
