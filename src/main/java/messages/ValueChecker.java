/*
 * Accepts an int only when EnumValues.ordinalOf maps it to a non-zero result.
 */
package messages;

import app.barcode.proto.p1_2;

public final class ValueChecker implements p1_2 {
	public static final p1_2 INSTANCE = new ValueChecker();

	@Override
	public final boolean a(int value) {
		return EnumValues.ordinalOf(value) != 0;
	}
}
