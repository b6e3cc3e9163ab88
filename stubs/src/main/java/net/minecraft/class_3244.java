// Stand-in for Minecraft 1.21.8: ServerPlayNetworkHandler. Records each packet sent to its player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
	public final List<Object> sent = new ArrayList<>();

	public void method_14364(class_2596 packet) {
		sent.add(packet);
	}
}
