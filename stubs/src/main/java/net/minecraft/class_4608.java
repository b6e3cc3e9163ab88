// Stand-in for Minecraft 1.21.8: OverlayTexture, the packed default overlay.
package net.minecraft;

public final class class_4608 {
	public static final int field_21444 = 10 << 16;

	private class_4608() {
	}
}
