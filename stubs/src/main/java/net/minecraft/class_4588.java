// Stand-in for Minecraft 1.21.8: VertexConsumer. Records each vertex with its colour (ARGB) and texture
// coordinates; overlay, light and normal are taken and dropped.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4588 {
	public final List<Vertex> vertices = new ArrayList<>();

	/**
	 * The pose is ignored, whereas Minecraft transforms the position by its matrix.
	 */
	public class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
		vertices.add(new Vertex(x, y, z));
		return this;
	}

	public class_4588 method_1336(int red, int green, int blue, int alpha) {
		last().color = alpha << 24 | red << 16 | green << 8 | blue;
		return this;
	}

	public class_4588 method_22915(float red, float green, float blue, float alpha) {
		return method_1336((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
	}

	public class_4588 method_22913(float u, float v) {
		last().u = u;
		last().v = v;
		return this;
	}

	public class_4588 method_22922(int overlay) {
		return this;
	}

	public class_4588 method_60803(int light) {
		return this;
	}

	public class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
		return this;
	}

	private Vertex last() {
		return vertices.get(vertices.size() - 1);
	}

	public static final class Vertex {
		public final float x;
		public final float y;
		public final float z;
		public int color = 0xFFFFFFFF;
		public float u;
		public float v;

		Vertex(float x, float y, float z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}
}
