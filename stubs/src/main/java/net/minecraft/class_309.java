// Stand-in for Minecraft 1.21.8: Keyboard. Its own key handling only records the keys it handled.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_309 {
	public final List<Integer> handled = new ArrayList<>();

	public void method_1466(long window, int key, int scancode, int action, int modifiers) {
		handled.add(key);
	}
}
