/*
 * Holds device details as three strings and an int kind code, which getKind maps through
 * EnumValues.ordinalOf. A shared default instance is built at class load. n answers operation
 * codes with that instance, a new instance, a c_2 built with 21, or a z2_2 descriptor.
 */
package messages;

import app.barcode.proto.c_2;
import app.barcode.proto.l1_2;
import app.barcode.proto.q2_2;
import app.barcode.proto.z2_2;

public final class DeviceInfoMessage extends l1_2
		implements q2_2 {
	private static final DeviceInfoMessage DEFAULT_INSTANCE;
	private int bits;
	private String firstText = "";
	private int kindValue;
	private String secondText = "";
	private String thirdText = "";

	static {
		DeviceInfoMessage defaultInstance = new DeviceInfoMessage();
		DEFAULT_INSTANCE = defaultInstance;
		l1_2.k(DeviceInfoMessage.class, defaultInstance);
	}

	public static DeviceInfoMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static DeviceInfoMessage newDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final String getFirstText() {
		return this.firstText;
	}

	public final String getThirdText() {
		return this.thirdText;
	}

	public final String getSecondText() {
		return this.secondText;
	}

	/**
	 * When EnumValues.ordinalOf gives 0 for kindValue, 1 is returned instead, so the result is
	 * never 0. Any other result passes through unchanged.
	 */
	public final int getKind() {
		int kindFromInt = EnumValues.ordinalOf(this.kindValue);
		if (kindFromInt == 0) {
			return 1;
		}
		return kindFromInt;
	}

	// Runtime operations, selected by a one-based index.
	@Override
	public final Object n(int operation, Object arg1, Object arg2) {
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				// ValueChecker.INSTANCE sits among the placeholders. It rejects exactly the values
				// whose ordinalOf result is 0, the same case getKind replaces with 1.
				Object[] fields = {"", "", ValueChecker.INSTANCE, "", "", ""};
				return new z2_2(DEFAULT_INSTANCE, "", fields);
			case 3:
				return new DeviceInfoMessage();
			case 4:
				return new c_2(21);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
