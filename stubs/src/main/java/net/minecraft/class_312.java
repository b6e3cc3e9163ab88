// Stand-in for Minecraft 1.21.8: Mouse. Its own scroll handling is recorded, so a run can see whether it ran.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_312 {
	public final List<Double> handledScrolls = new ArrayList<>();

	public void method_1598(long window, double horizontal, double vertical) {
		handledScrolls.add(vertical);
	}
}
