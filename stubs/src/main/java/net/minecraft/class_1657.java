// Stand-in for Minecraft 1.21.8: PlayerEntity. Keeps the chat messages it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
	private final String name;
	public final List<class_2561> messages = new ArrayList<>();

	protected class_1657(class_1937 world, String name) {
		super(null, world);
		this.name = name;
	}

	@Override
	public class_2561 method_5477() {
		return class_2561.method_43470(name);
	}

	@Override
	public float method_5751() {
		return 1.62F;
	}

	/**
	 * Stores every message and ignores overlay; Minecraft shows overlay messages above the hotbar.
	 */
	public void method_7353(class_2561 message, boolean overlay) {
		messages.add(message);
	}
}
