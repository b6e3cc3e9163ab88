// Stand-in for Minecraft 1.21.8: ClientWorld, the client's copy of the world.
package net.minecraft;

public class class_638 extends class_1937 {
	public class_638(long seed) {
		super(seed);
	}

	@Override
	public boolean method_8608() {
		return true;
	}

	public Iterable<class_1297> method_18112() {
		return method_27909();
	}
}
