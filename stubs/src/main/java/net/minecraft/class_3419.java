// Stand-in for Minecraft 1.21.8: SoundCategory.
package net.minecraft;

public enum class_3419 {
	field_15250,
	field_15248
}
