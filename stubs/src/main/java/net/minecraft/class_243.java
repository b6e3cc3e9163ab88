// Stand-in for Minecraft 1.21.8: Vec3d, an immutable 3D vector with the game's maths.
package net.minecraft;

public class class_243 {
	public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);
	public static final class_9139<class_9129, class_243> field_52694 = new class_9139<>() {
		@Override
		public class_243 decode(class_9129 buf) {
			return new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
		}

		@Override
		public void encode(class_9129 buf, class_243 value) {
			buf.writeDouble(value.field_1352);
			buf.writeDouble(value.field_1351);
			buf.writeDouble(value.field_1350);
		}
	};

	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		this.field_1352 = x;
		this.field_1351 = y;
		this.field_1350 = z;
	}

	public static class_243 method_24953(class_2338 pos) {
		return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
	}

	public class_243 method_1019(class_243 other) {
		return method_1031(other.field_1352, other.field_1351, other.field_1350);
	}

	public class_243 method_1020(class_243 other) {
		return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
	}

	public class_243 method_1031(double x, double y, double z) {
		return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
	}

	public class_243 method_1021(double factor) {
		return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
	}

	public double method_1026(class_243 other) {
		return field_1352 * other.field_1352 + field_1351 * other.field_1351 + field_1350 * other.field_1350;
	}

	public class_243 method_1036(class_243 o) {
		return new class_243(field_1351 * o.field_1350 - field_1350 * o.field_1351,
			field_1350 * o.field_1352 - field_1352 * o.field_1350,
			field_1352 * o.field_1351 - field_1351 * o.field_1352);
	}

	public double method_1027() {
		return method_1026(this);
	}

	public double method_1033() {
		return Math.sqrt(method_1027());
	}

	public class_243 method_1029() {
		double length = method_1033();
		return length < 1.0E-5 ? field_1353 : method_1021(1.0 / length);
	}

	public double method_1025(class_243 other) {
		return method_1020(other).method_1027();
	}

	public double method_1022(class_243 other) {
		return Math.sqrt(method_1025(other));
	}

	@Override
	public boolean equals(Object o) {
		// Compares with ==, so 0.0 equals -0.0 and NaN never equals itself, unlike Minecraft's
		// Double.compare check.
		return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(field_1352) * 31 * 31 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350);
	}

	@Override
	public String toString() {
		// Rounds to two decimals here; Minecraft's Vec3d prints the full values.
		return String.format("(%.2f, %.2f, %.2f)", field_1352, field_1351, field_1350);
	}
}
