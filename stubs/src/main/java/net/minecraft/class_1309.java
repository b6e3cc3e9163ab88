// Stand-in for Minecraft 1.21.8: LivingEntity, with two hands and the item-use cycle.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
	private class_1799 mainHand = class_1799.field_8037;
	private class_1799 offHand = class_1799.field_8037;
	private class_1799 activeItem = class_1799.field_8037;
	private int itemUseTimeLeft;

	protected class_1309(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	public class_1799 method_6047() {
		return mainHand;
	}

	public class_1799 method_6079() {
		return offHand;
	}

	public class_1799 method_5998(class_1268 hand) {
		return hand == class_1268.field_5808 ? mainHand : offHand;
	}

	public void method_6122(class_1268 hand, class_1799 stack) {
		if (hand == class_1268.field_5808) {
			mainHand = stack;
		} else {
			offHand = stack;
		}
	}

	public class_1306 method_6068() {
		return class_1306.field_6183;
	}

	// Starts using the item in the hand: it stays in use until released.
	public void method_6019(class_1268 hand) {
		activeItem = method_5998(hand);
		itemUseTimeLeft = activeItem.method_7909().method_7881(activeItem, this);
	}

	public boolean method_6115() {
		return !activeItem.method_7960();
	}

	public class_1799 method_6030() {
		return activeItem;
	}

	// Releases use: the item hears how much use time was left.
	public void method_6075() {
		class_1799 stack = activeItem;
		activeItem = class_1799.field_8037;
		if (!stack.method_7960()) {
			stack.method_7909().method_7840(stack, method_37908(), this, itemUseTimeLeft);
		}
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Use never ends here when the time left runs out; it counts below zero until method_6075,
		// whereas the game finishes the item's use at zero.
		if (method_6115()) {
			activeItem.method_7909().method_7852(method_37908(), this, activeItem, --itemUseTimeLeft);
		}
	}
}
