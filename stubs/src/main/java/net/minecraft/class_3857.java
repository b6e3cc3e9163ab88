// Stand-in for Minecraft 1.21.8: ThrownItemEntity, a projectile that shows an item. Each tick it moves by its
// velocity, and when that path crosses a block it stops there and hears of the hit; then drag and gravity apply.
package net.minecraft;

public abstract class class_3857 extends class_1297 {
	private static final double DRAG = 0.99;

	private class_1799 item;
	private class_1297 owner;

	protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
		super(type, world);
	}

	protected class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world, class_1799 stack) {
		this(type, world);
		method_5814(x, y, z);
		this.item = stack;
	}

	protected abstract class_1792 method_16942();

	public class_1799 method_7495() {
		return item != null ? item : new class_1799(method_16942());
	}

	public void method_7432(class_1297 owner) {
		this.owner = owner;
	}

	public class_1297 method_24921() {
		return owner;
	}

	protected double method_7490() {
		return 0.03;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		class_243 from = method_19538();
		class_243 to = from.method_1019(method_18798());
		// Only blocks stop the projectile here; Minecraft also hits entities in its path.
		class_239 hit = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
			class_3959.class_242.field_1348, this));
		method_33574(hit.method_17784());
		if (hit.method_17783() != class_239.class_240.field_1333 && method_5805()) {
			method_7488(hit);
		}
		// Drag is always 0.99 here; Minecraft slows the projectile more in water.
		method_18799(method_18798().method_1021(DRAG).method_1031(0.0, -method_7490(), 0.0));
	}

	protected void method_7488(class_239 hitResult) {
	}
}
