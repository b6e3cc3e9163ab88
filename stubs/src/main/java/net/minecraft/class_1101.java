// Stand-in for Minecraft 1.21.8: MovingSoundInstance, a sound that is ticked while it plays until it is done.
package net.minecraft;

public abstract class class_1101 implements class_1113 {
	private boolean done;
	protected boolean field_5446;
	protected int field_5451;
	protected float field_5442 = 1.0F;
	protected float field_5441 = 1.0F;
	protected double field_5439;
	protected double field_5450;
	protected double field_5449;

	/**
	 * Ignores its sound, category and random, which the game's sound instance keeps.
	 */
	protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
	}

	public abstract void method_16896();

	public boolean method_4793() {
		return done;
	}

	protected final void method_24876() {
		done = true;
	}

	@Override
	public boolean method_4786() {
		return field_5446;
	}

	@Override
	public float method_4782() {
		return field_5441;
	}

	@Override
	public double method_4784() {
		return field_5439;
	}
}
