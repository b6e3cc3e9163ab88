// Stand-in for Minecraft 1.21.8: EntityRendererFactory, which makes an entity renderer from the context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
	class_897<T> create(class_5618 context);

	/**
	 * The context here holds nothing, while the game's context carries the managers a renderer
	 * needs.
	 */
	class class_5618 {
	}
}
