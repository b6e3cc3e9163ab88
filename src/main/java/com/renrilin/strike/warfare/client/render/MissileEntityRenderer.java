/*
 * Inherits all its drawing from class_953 and supplies only the context, a fixed scale and false.
 */
package com.renrilin.strike.warfare.client.render;

import com.renrilin.strike.warfare.entity.MissileEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;
import net.minecraft.class_953;

/**
 * Draws the missile as its item, scaled to 2.0, the larger side of its 0.9 x 2.0 hitbox.
 */
@Environment(EnvType.CLIENT)
public class MissileEntityRenderer extends class_953<MissileEntity> {
	/**
	 * Keep this equal to the entity type's larger dimension, because a client test measures the
	 * quad against it.
	 */
	private static final float SCALE = 2.0F;

	public MissileEntityRenderer(class_5617.class_5618 context) {
		super(context, SCALE, false);
	}
}
