// Stand-in for Minecraft 1.21.8: ItemStack.
package net.minecraft;

public class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null);

	private final class_1792 item;

	public class_1799(class_1792 item) {
		this.item = item;
	}

	public class_1792 method_7909() {
		return item;
	}

	/**
	 * Empty here only for a null item; Minecraft also counts air and a zero count.
	 */
	public boolean method_7960() {
		return item == null;
	}
}
