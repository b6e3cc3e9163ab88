// Stand-in for Minecraft 1.21.8: RenderLayer, named by the factory that made it, with its texture if any.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
	public static class_1921 method_23593() {
		return new class_1921("method_23593", null);
	}

	public static class_1921 method_42599(class_2960 texture, boolean affectsOutline) {
		return new class_1921("method_42599", texture);
	}
}
