// Stand-in for Minecraft 1.21.8: WorldRenderer. Draws each entity with the renderer made from the factory
// registered for its type (entities of types without one are skipped).
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_761 {
	private static final int FULL_LIGHT = 15728880;

	private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

	public void method_62207(class_4587 matrices, class_4597.class_4598 immediate, class_4184 camera,
		class_9779 tickCounter, List<class_1297> entities) {
		for (class_1297 entity : entities) {
			class_897<class_1297> renderer = rendererFor(entity.method_5864());
			if (renderer != null) {
				// Every entity gets the same fixed light here, while the game looks up the light
				// at each entity's position.
				renderer.render(entity, entity.method_19538().method_1020(camera.method_19326()), matrices, immediate, FULL_LIGHT);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private class_897<class_1297> rendererFor(class_1299<?> type) {
		return (class_897<class_1297>) renderers.computeIfAbsent(type, key -> {
			class_5617<?> factory = EntityRendererRegistry.get(key);
			return factory == null ? null : factory.create(new class_5617.class_5618());
		});
	}
}
