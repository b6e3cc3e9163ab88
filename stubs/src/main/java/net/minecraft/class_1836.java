// Stand-in for Minecraft 1.21.8: TooltipType.
package net.minecraft;

public interface class_1836 {
}
