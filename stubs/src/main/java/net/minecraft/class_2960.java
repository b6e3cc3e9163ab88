// Stand-in for Minecraft 1.21.8: Identifier, a namespace:path pair.
package net.minecraft;

public record class_2960(String namespace, String path) {
	public static class_2960 method_60655(String namespace, String path) {
		// Accepts any string; Minecraft rejects ids with invalid characters.
		return new class_2960(namespace, path);
	}

	public static class_2960 method_60656(String path) {
		return new class_2960("minecraft", path);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
