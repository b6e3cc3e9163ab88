// Stand-in for Minecraft 1.21.8: SoundManager. Keeps the instances playing (nothing is heard); each tick the
// moving ones are ticked and those done, or that can no longer play, are dropped.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
	public final List<class_1113> playing = new ArrayList<>();

	public void method_4873(class_1113 sound) {
		if (sound.method_26273() && !playing.contains(sound)) {
			playing.add(sound);
		}
	}

	public void method_4870(class_1113 sound) {
		playing.remove(sound);
	}

	public void tick() {
		for (class_1113 sound : new ArrayList<>(playing)) {
			if (sound instanceof class_1101 moving) {
				if (moving.method_26273() && !moving.method_4793()) {
					moving.method_16896();
				}
				if (!moving.method_26273() || moving.method_4793()) {
					playing.remove(sound);
				}
			}
		}
	}
}
