// Stand-in for Minecraft 1.21.8: TooltipDisplayComponent.
package net.minecraft;

/**
 * Empty, unlike the game's.
 */
public class class_10712 {
}
