// Stand-in for Minecraft 1.21.8: EntityType, which builds entities of one kind and knows their size.
package net.minecraft;

public class class_1299<T extends class_1297> {
	private final class_4049<T> factory;
	private final float width;
	private final float height;
	private final class_5321<class_1299<?>> key;

	private class_1299(class_4049<T> factory, float width, float height, class_5321<class_1299<?>> key) {
		this.factory = factory;
		this.width = width;
		this.height = height;
		this.key = key;
	}

	public T method_5883(class_1937 world) {
		return factory.create(this, world);
	}

	public float method_17685() {
		return width;
	}

	public float method_17686() {
		return height;
	}

	@Override
	public String toString() {
		return key.value().toString();
	}

	@FunctionalInterface
	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}

	public static class class_1300<T extends class_1297> {
		private final class_4049<T> factory;
		private float width = 0.6F;
		private float height = 1.8F;

		private class_1300(class_4049<T> factory) {
			this.factory = factory;
		}

		/**
		 * The spawn group is dropped here, while the game's builder keeps it.
		 */
		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
			return new class_1300<>(factory);
		}

		public class_1300<T> method_17687(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		/**
		 * Tracking range and interval are ignored here; the game stores them on the built type.
		 */
		public class_1300<T> method_27299(int maxTrackingRange) {
			return this;
		}

		public class_1300<T> method_27300(int trackingTickInterval) {
			return this;
		}

		public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
			return new class_1299<>(factory, width, height, key);
		}
	}
}
