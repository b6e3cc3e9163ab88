// Stand-in for Minecraft 1.21.8: Camera. An update puts it at the focused entity's eye.
package net.minecraft;

public class class_4184 {
	private class_243 pos = class_243.field_1353;

	public void method_19321(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView,
		float tickDelta) {
		pos = focusedEntity.method_5836(tickDelta);
	}

	public class_243 method_19326() {
		return pos;
	}
}
