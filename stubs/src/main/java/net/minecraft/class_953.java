// Stand-in for Minecraft 1.21.8: FlyingItemEntityRenderer. Draws the entity's item stack as one square of side
// `scale` around the entity, in a layer with the item's texture (textures/item/<item path>.png).
package net.minecraft;

public class class_953<T extends class_3857> extends class_897<T> {
	private static final int FULL_LIGHT = 15728880;

	private final float scale;
	private final boolean lit;

	public class_953(class_5617.class_5618 context, float scale, boolean lit) {
		super(context);
		this.scale = scale;
		this.lit = lit;
	}

	@Override
	public void render(T entity, class_243 offset, class_4587 matrices, class_4597 vertexConsumers, int light) {
		class_2960 id = class_7923.field_41178.method_10221(entity.method_7495().method_7909());
		class_2960 texture = class_2960.method_60655(id.namespace(), "textures/item/" + id.path() + ".png");
		class_4588 buffer = vertexConsumers.getBuffer(new class_1921("item", texture));
		float half = scale / 2.0F;
		// The square lies flat and faces along z, while the game turns its item model to face the
		// camera.
		float[][] corners = {{-half, -half, 0.0F, 1.0F}, {half, -half, 1.0F, 1.0F}, {half, half, 1.0F, 0.0F}, {-half, half, 0.0F, 0.0F}};
		for (float[] corner : corners) {
			buffer.method_56824(matrices.method_23760(), (float) offset.field_1352 + corner[0], (float) offset.field_1351 + corner[1],
				(float) offset.field_1350)
				.method_1336(255, 255, 255, 255)
				.method_22913(corner[2], corner[3])
				.method_60803(lit ? FULL_LIGHT : light);
		}
	}
}
