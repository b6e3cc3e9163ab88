// Stand-in for Minecraft 1.21.8: ClientPlayerEntity, the local player in a client world.
package net.minecraft;

public class class_746 extends class_1657 {
	public class_746(class_638 world, String name) {
		super(world, name);
	}
}
