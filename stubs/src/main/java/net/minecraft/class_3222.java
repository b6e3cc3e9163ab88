// Stand-in for Minecraft 1.21.8: ServerPlayerEntity, a player in a server world with its connection.
package net.minecraft;

public class class_3222 extends class_1657 {
	public final class_3244 field_13987 = new class_3244();

	public class_3222(class_3218 world, String name) {
		super(world, name);
		world.method_18456().add(this);
	}
}
