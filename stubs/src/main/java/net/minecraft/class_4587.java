// Stand-in for Minecraft 1.21.8: MatrixStack. Only its top entry, which here never transforms anything.
package net.minecraft;

public class class_4587 {
	private final class_4665 entry = new class_4665();

	public class_4665 method_23760() {
		return entry;
	}

	public static final class class_4665 {
	}
}
