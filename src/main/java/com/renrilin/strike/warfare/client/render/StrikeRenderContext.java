/*
 * Bundles the level render state, the node collector and a pose stack so custom renderers take one
 * argument.
 */
package com.renrilin.strike.warfare.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;

public record StrikeRenderContext(LevelRenderState levelState, SubmitNodeCollector submitNodeCollector, PoseStack poseStack) {
}
