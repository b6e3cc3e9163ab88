// Stand-in for Minecraft 1.21.8: SimpleParticleType, a particle type that is its own effect.
package net.minecraft;

public class class_2400 extends class_2396 implements class_2394 {
	public class_2400(String name) {
		super(name);
	}
}
