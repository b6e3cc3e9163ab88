// Stand-in for Minecraft 1.21.8: KeyBinding, whether its key is held down.
package net.minecraft;

public class class_304 {
	private boolean pressed;

	public boolean method_1434() {
		return pressed;
	}

	public void method_23481(boolean pressed) {
		this.pressed = pressed;
	}
}
