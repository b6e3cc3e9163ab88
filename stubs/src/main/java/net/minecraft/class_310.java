// Stand-in for Minecraft 1.21.8: MinecraftClient, the client singleton. Plain fields for the player, world,
// options and text renderer; tick() is one client tick: the world, the sound manager, then Fabric's END_CLIENT_TICK.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_746 field_1724;
	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public final class_309 field_1774 = new class_309();
	public final class_312 field_1729 = new class_312();
	public final class_757 field_1773 = new class_757();
	public final class_761 field_1769 = new class_761();
	private final class_1041 window = new class_1041(427, 240);
	private final class_1144 soundManager = new class_1144();
	private final class_9779 tickCounter = new class_9779();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1041 method_22683() {
		return window;
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	public class_9779 method_61966() {
		return tickCounter;
	}

	/**
	 * Fires no START_CLIENT_TICK, which Minecraft fires before its tick work.
	 */
	public void tick() {
		if (field_1687 != null) {
			field_1687.tick();
		}
		soundManager.tick();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
