// Stand-in for Minecraft 1.21.8: FallingBlockEntity, a block that left its place and falls under gravity.
package net.minecraft;

public class class_1540 extends class_1297 {
	private final class_2680 state;
	private boolean destroyedOnLanding;

	public class_1540(class_1937 world, double x, double y, double z, class_2680 state) {
		// The type is null here, so method_5477 names the entity "entity".
		super(null, world);
		this.state = state;
		method_5814(x, y, z);
	}

	// Takes the block out of the world and spawns it as a falling block at its place.
	public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
		class_1540 entity = new class_1540(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, state);
		world.method_8501(pos, class_2680.AIR);
		world.method_8649(entity);
		return entity;
	}

	public class_2680 method_6962() {
		return state;
	}

	public void method_49181() {
		destroyedOnLanding = true;
	}

	/**
	 * Ignores both values; the game's falling block uses them to hurt entities it lands on.
	 */
	public void method_6965(float fallHurtAmount, int fallHurtMax) {
	}

	// Falls with gravity and drag; once it lands in a block it is placed on top of that block, unless
	// method_49181 made it one that is destroyed on landing, and the entity is gone.
	@Override
	public void method_5773() {
		super.method_5773();
		method_18799(method_18798().method_1031(0.0, -0.04, 0.0));
		method_33574(method_19538().method_1019(method_18798()));
		method_18799(method_18798().method_1021(0.98));
		class_2338 pos = method_24515();
		if (!method_37908().method_8320(pos).method_26215()) {
			class_2338 above = pos.method_10069(0, 1, 0);
			if (!destroyedOnLanding && method_37908().method_8320(above).method_26215()) {
				method_37908().method_8501(above, state);
			}
			method_31472();
		}
	}
}
