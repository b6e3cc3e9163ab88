// Stand-in for Minecraft 1.21.8: ActionResult.
package net.minecraft;

/**
 * An enum of two constants here; in the game it is an interface with more results.
 */
public enum class_1269 {
	field_5811,
	field_21466
}
