// Stand-in for Minecraft 1.21.8: RenderTickCounter, the progress (0..1) of the frame between two ticks.
package net.minecraft;

public class class_9779 {
	public float tickProgress;

	/**
	 * The ignoreFreeze argument has no effect here, while the game's counter uses it when ticking
	 * is frozen.
	 */
	public float method_60637(boolean ignoreFreeze) {
		return tickProgress;
	}
}
