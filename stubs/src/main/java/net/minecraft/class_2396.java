// Stand-in for Minecraft 1.21.8: ParticleType.
package net.minecraft;

public class class_2396 {
	private final String name;

	public class_2396(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Minecraft's ParticleType keeps Object's toString.
		return name;
	}
}
