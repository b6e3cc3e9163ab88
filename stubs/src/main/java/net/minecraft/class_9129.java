// Stand-in for Minecraft 1.21.8: RegistryByteBuf, a growable byte buffer that packets are written to and read from.
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class class_9129 {
	private byte[] bytes = new byte[64];
	private int writerIndex;
	private int readerIndex;

	private ByteBuffer reserve(int size) {
		if (writerIndex + size > bytes.length) {
			bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + size));
		}
		ByteBuffer view = ByteBuffer.wrap(bytes, writerIndex, size);
		writerIndex += size;
		return view;
	}

	private ByteBuffer take(int size) {
		if (readerIndex + size > writerIndex) {
			throw new IndexOutOfBoundsException("Read past the end of the buffer");
		}
		ByteBuffer view = ByteBuffer.wrap(bytes, readerIndex, size);
		readerIndex += size;
		return view;
	}

	public void writeInt(int value) {
		reserve(4).putInt(value);
	}

	public int readInt() {
		return take(4).getInt();
	}

	public void writeFloat(float value) {
		reserve(4).putFloat(value);
	}

	public float readFloat() {
		return take(4).getFloat();
	}

	public void writeDouble(double value) {
		reserve(8).putDouble(value);
	}

	public double readDouble() {
		return take(8).getDouble();
	}
}
