// Stand-in for Minecraft 1.21.8: TextRenderer, with one fixed width per character.
package net.minecraft;

public class class_327 {
	public static final int CHAR_WIDTH = 6;

	public int method_1727(String text) {
		return text.length() * CHAR_WIDTH;
	}
}
