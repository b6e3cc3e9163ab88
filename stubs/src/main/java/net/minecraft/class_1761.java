// Stand-in for Minecraft 1.21.8: ItemGroup (a creative tab). Its entries are collected when it is shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
	private final class_2561 displayName;
	private final class_7914 entryCollector;

	private class_1761(class_2561 displayName, class_7914 entryCollector) {
		this.displayName = displayName;
		this.entryCollector = entryCollector;
	}

	public static class_7913 method_47307(class_7915 row, int column) {
		return new class_7913();
	}

	public class_2561 method_7737() {
		return displayName;
	}

	public List<class_1799> method_47313() {
		List<class_1799> stacks = new ArrayList<>();
		// Runs the collector again on every call, with a null display context; Minecraft fills
		// this list only when the entries are updated.
		entryCollector.accept(null, item -> stacks.add(new class_1799(item)));
		return stacks;
	}

	public enum class_7915 {
		field_41049
	}

	public interface class_8128 {
	}

	@FunctionalInterface
	public interface class_7704 {
		void method_45421(class_1792 item);
	}

	@FunctionalInterface
	public interface class_7914 {
		void accept(class_8128 displayContext, class_7704 entries);
	}

	public static class class_7913 {
		private class_2561 displayName;
		private class_7914 entryCollector = (context, entries) -> {
		};

		public class_7913 method_47321(class_2561 displayName) {
			this.displayName = displayName;
			return this;
		}

		/**
		 * The icon is dropped here; Minecraft's builder keeps it for the tab.
		 */
		public class_7913 method_47320(Supplier<class_1799> icon) {
			return this;
		}

		public class_7913 method_47317(class_7914 entryCollector) {
			this.entryCollector = entryCollector;
			return this;
		}

		public class_1761 method_47324() {
			return new class_1761(displayName, entryCollector);
		}
	}
}
