// Stand-in for Minecraft 1.21.8: Packet.
package net.minecraft;

public interface class_2596 {
}
