// Stand-in for Minecraft 1.21.8: RegistryEntry, a registered value.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
