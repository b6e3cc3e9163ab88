/*
 * Inherits all its drawing from class_953 and supplies only the context, a fixed scale and false.
 */
package com.renrilin.strike.warfare.client.render;

import com.renrilin.strike.warfare.entity.A10WarthogEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;
import net.minecraft.class_953;

/**
 * Draws the A-10 as its item, scaled to 17.5, the larger side of its 17.5 x 4.6 hitbox.
 */
@Environment(EnvType.CLIENT)
public class A10WarthogEntityRenderer extends class_953<A10WarthogEntity> {
	/**
	 * The client test checks that the drawn quad's width equals this value, within 1e-4.
	 */
	private static final float SCALE = 17.5F;

	public A10WarthogEntityRenderer(class_5617.class_5618 context) {
		super(context, SCALE, false);
	}
}
