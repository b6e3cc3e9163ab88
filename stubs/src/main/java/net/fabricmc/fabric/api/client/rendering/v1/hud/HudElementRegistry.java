// Stand-in for Fabric API: HudElementRegistry. Keeps the HUD layers in drawing order, starting with the vanilla
// ones (which draw nothing here); a mod's layer goes in relative to one of them. The stand-in game draws
// elements() in order each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public final class HudElementRegistry {
	/**
	 * Only the hotbar and chat layers exist here, so attaching before any other vanilla id throws;
	 * the game's HUD has many more vanilla layers.
	 */
	private static final List<class_2960> ORDER = new ArrayList<>(List.of(VanillaHudElements.HOTBAR, VanillaHudElements.CHAT));
	private static final Map<class_2960, HudElement> ELEMENTS = new LinkedHashMap<>();

	static {
		for (class_2960 id : ORDER) {
			ELEMENTS.put(id, (context, tickCounter) -> {
			});
		}
	}

	private HudElementRegistry() {
	}

	public static void attachElementBefore(class_2960 beforeThis, class_2960 identifier, HudElement element) {
		int index = ORDER.indexOf(beforeThis);
		if (index < 0 || ELEMENTS.containsKey(identifier)) {
			throw new IllegalArgumentException("Cannot attach " + identifier + " before " + beforeThis);
		}
		ORDER.add(index, identifier);
		ELEMENTS.put(identifier, element);
	}

	public static Map<class_2960, HudElement> elements() {
		Map<class_2960, HudElement> ordered = new LinkedHashMap<>();
		for (class_2960 id : ORDER) {
			ordered.put(id, ELEMENTS.get(id));
		}
		return ordered;
	}
}
