// Stand-in for Minecraft 1.21.8: BlockStateParticleEffect, a particle showing a block.
package net.minecraft;

public record class_2388(class_2396 type, class_2680 state) implements class_2394 {
}
