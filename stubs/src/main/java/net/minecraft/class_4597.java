// Stand-in for Minecraft 1.21.8: VertexConsumerProvider, and its Immediate that keeps one recording
// consumer per render layer, in the order the layers were first asked for.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
	class_4588 getBuffer(class_1921 layer);

	class class_4598 implements class_4597 {
		public final Map<class_1921, class_4588> buffers = new LinkedHashMap<>();

		@Override
		public class_4588 getBuffer(class_1921 layer) {
			return buffers.computeIfAbsent(layer, key -> new class_4588());
		}
	}
}
