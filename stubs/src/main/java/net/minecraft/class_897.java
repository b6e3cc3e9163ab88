// Stand-in for Minecraft 1.21.8: EntityRenderer. render draws one entity, `offset` being its position less
// the camera's.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
	protected class_897(class_5617.class_5618 context) {
	}

	public abstract void render(T entity, class_243 offset, class_4587 matrices, class_4597 vertexConsumers, int light);
}
