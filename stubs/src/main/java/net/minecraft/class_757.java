// Stand-in for Minecraft 1.21.8: GameRenderer. render() is one frame: the camera is updated, the field of view
// asked for, the world's entities drawn (WorldRenderer.method_62207), then the HUD elements in their order.
package net.minecraft;

import java.util.ArrayList;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public class class_757 {
	private final class_4184 camera = new class_4184();

	public class_4184 method_19418() {
		return camera;
	}

	/**
	 * This returns the option's value as it is, while the game's field of view also follows
	 * effects and fluids and eases between frames.
	 */
	public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
		return class_310.method_1551().field_1690.fov;
	}

	public Frame render() {
		class_310 client = class_310.method_1551();
		class_9779 tickCounter = client.method_61966();
		float tickDelta = tickCounter.method_60637(true);
		if (client.field_1724 != null) {
			camera.method_19321(client.field_1687, client.field_1724, false, false, tickDelta);
		}
		float fov = method_3196(camera, tickDelta, true);
		class_4597.class_4598 world = new class_4597.class_4598();
		if (client.field_1687 != null) {
			client.field_1769.method_62207(new class_4587(), world, camera, tickCounter,
				new ArrayList<>(client.field_1687.method_27909()));
		}
		class_332 hud = new class_332();
		for (HudElement element : HudElementRegistry.elements().values()) {
			element.render(hud, tickCounter);
		}
		return new Frame(fov, world, hud);
	}

	/**
	 * What one frame drew: the world's vertices per render layer and the HUD's fills and texts.
	 */
	public record Frame(float fov, class_4597.class_4598 world, class_332 hud) {
	}
}
