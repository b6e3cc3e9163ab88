// Stand-in for Minecraft 1.21.8: Camera. An update puts it at the focused entity's eye.
package net.minecraft;

public class class_4184 {
	private class_243 pos = class_243.field_1353;

	public void method_19321(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView,
		float tickDelta) {
		// Ignores third person; Minecraft moves the camera back then.
		class_243 eye = focusedEntity.method_5836(tickDelta);
		method_19327(eye.field_1352, eye.field_1351, eye.field_1350);
	}

	protected void method_19327(double x, double y, double z) {
		pos = new class_243(x, y, z);
	}

	public class_243 method_19326() {
		return pos;
	}
}
