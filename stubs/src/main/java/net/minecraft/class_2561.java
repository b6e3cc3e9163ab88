// Stand-in for Minecraft 1.21.8: Text. A translatable text reads as its key (no language loaded).
package net.minecraft;

public final class class_2561 {
	private final String content;

	private class_2561(String content) {
		this.content = content;
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key);
	}

	public String getString() {
		return content;
	}

	@Override
	public String toString() {
		return content;
	}
}
