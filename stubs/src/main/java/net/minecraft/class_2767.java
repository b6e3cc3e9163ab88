// Stand-in for Minecraft 1.21.8: PlaySoundS2CPacket, a sound played at a position for one player.
package net.minecraft;

public record class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z,
	float volume, float pitch, long seed) implements class_2596 {
}
