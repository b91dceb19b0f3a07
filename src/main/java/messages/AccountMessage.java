/*
 * Holds an account record with five text fields, two nested MessageBlock values and an int of
 * bits, read through getters. An unset nested block reads as MessageBlock's default instance. One
 * default instance is built when the class loads. n switches on its operation code to return that
 * instance, a fresh empty one, a z2_2 descriptor, or a fixed byte.
 */
package messages;

import app.barcode.proto.l1_2;
import app.barcode.proto.q2_2;
import app.barcode.proto.z2_2;

public final class AccountMessage extends l1_2
		implements q2_2 {
	private static final AccountMessage DEFAULT_INSTANCE;
	private String address = "";
	private String city = "";
	private String email = "";
	private MessageBlock firstMessage;
	private int bits;
	private String name = "";
	private String phone = "";
	private MessageBlock secondMessage;

	static {
		AccountMessage defaultInstance = new AccountMessage();
		DEFAULT_INSTANCE = defaultInstance;
		// DEFAULT_INSTANCE is assigned before l1_2.k runs, so the field is already set during that
		// call.
		l1_2.k(AccountMessage.class, defaultInstance);
	}

	/**
	 * Returns MessageBlock.getDefaultInstance() while secondMessage is null, so an unset block
	 * reads as that default instead of the null field.
	 */
	public final MessageBlock getSecondMessage() {
		MessageBlock messageBlock;
		MessageBlock messageBlock2 = this.secondMessage;
		if (messageBlock2 == null) {
			messageBlock = MessageBlock.getDefaultInstance();
		} else {
			messageBlock = messageBlock2;
		}
		return messageBlock;
	}

	public final MessageBlock getFirstMessage() {
		MessageBlock messageBlock;
		MessageBlock messageBlock2 = this.firstMessage;
		if (messageBlock2 == null) {
			messageBlock = MessageBlock.getDefaultInstance();
		} else {
			messageBlock = messageBlock2;
		}
		return messageBlock;
	}

	public final String getName() {
		return this.name;
	}

	public final String getEmail() {
		return this.email;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final String getAddress() {
		return this.address;
	}

	public final String getCity() {
		return this.city;
	}

	public static AccountMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * It allocates nothing and returns the same DEFAULT_INSTANCE as getDefaultInstance.
	 */
	public static AccountMessage newDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	// Runtime operations, selected by a one-based index.
	@Override
	public final Object n(int operation, Object arg1, Object arg2) {
		// For example, n(4, ...) reaches case 3 and returns a new empty AccountMessage, and n(6,
		// ...) returns the shared default. n(2, ...) falls to default and returns null.
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				Object[] fields = {"", "", "", "", "", "", "", ""};
				return new z2_2(DEFAULT_INSTANCE, "", fields);
			case 3:
				return new AccountMessage();
			case 4:
				return new DefaultInstanceHolder(3);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				return null;
		}
	}
}
