// Stand-in for Minecraft 1.21.8: GameOptions, the use key binding and the field of view in degrees.
package net.minecraft;

public class class_315 {
	public final class_304 field_1904 = new class_304();
	public int fov = 70;
}
