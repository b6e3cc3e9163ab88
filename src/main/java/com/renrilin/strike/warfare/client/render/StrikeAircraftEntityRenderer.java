/*
 * Inherits all its drawing from class_953 and supplies only the context, a fixed scale and false.
 */
package com.renrilin.strike.warfare.client.render;

import com.renrilin.strike.warfare.entity.StrikeAircraftEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;
import net.minecraft.class_953;

/**
 * Draws the strike aircraft as its item, scaled to 7.5, the larger side of its 7.5 x 2.8 hitbox.
 */
@Environment(EnvType.CLIENT)
public class StrikeAircraftEntityRenderer extends class_953<StrikeAircraftEntity> {
	/**
	 * The client test compares the drawn item's width with this value, so change it together with
	 * the hitbox.
	 */
	private static final float SCALE = 7.5F;

	public StrikeAircraftEntityRenderer(class_5617.class_5618 context) {
		super(context, SCALE, false);
	}
}
