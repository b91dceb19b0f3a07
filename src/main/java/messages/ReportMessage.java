/*
 * Holds a report with an optional f0_2 header, three strings, and four repeated t1_2 lists exposed
 * as raw Lists. Unlike the other messages, it keeps a memoized initialization byte that n both
 * reports and updates. n also supplies the shared default, new instances, a c_2 built with 20, and
 * a z2_2 descriptor that includes the i0_2, DeviceInfoMessage and e0_2 classes.
 */
package messages;

import app.barcode.proto.c_2;
import app.barcode.proto.e0_2;
import app.barcode.proto.f0_2;
import app.barcode.proto.i0_2;
import app.barcode.proto.l1_2;
import app.barcode.proto.q2_2;
import app.barcode.proto.t1_2;
import app.barcode.proto.y2_2;
import app.barcode.proto.z2_2;

import java.util.List;

public final class ReportMessage extends l1_2
    implements q2_2 {
	private static final ReportMessage DEFAULT_INSTANCE;
	private int bits;
	private f0_2 header;
	/**
	 * Starts at 2 and becomes 1 or 0 only when n reaches its default branch. Operation 1 returns
	 * whichever value is current.
	 */
	private byte memoizedInit = 2;
	private String title = "";
	private String subtitle = "";
	/**
	 * All four lists start as the same static y2_2.q object, not a per-instance list.
	 */
	private t1_2 groups = y2_2.q;
	private t1_2 tags = y2_2.q;
	private t1_2 notes = y2_2.q;
	private t1_2 items = y2_2.q;
	private String footnote = "";

	static {
		ReportMessage defaultInstance = new ReportMessage();
		DEFAULT_INSTANCE = defaultInstance;
		l1_2.k(ReportMessage.class, defaultInstance);
	}

	public final f0_2 getHeader() {
		f0_2 header;
		f0_2 header2 = this.header;
		// An unset header reads as f0_2.t() instead of the null field.
		if (header2 == null) {
			header = f0_2.t();
		} else {
			header = header2;
		}
		return header;
	}

	public static ReportMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static ReportMessage newDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	// Runtime operations, selected by a one-based index.
	@Override
	public final Object n(int operation, Object arg1, Object arg2) {
		boolean initialized = true;
		switch (operation - 1) {
			case 0:
				return Byte.valueOf(this.memoizedInit);
			case 2:
				Object[] fields = {"", "", "", "", "", i0_2.class, "", DeviceInfoMessage.class, "", "", e0_2.class, ""};
				return new z2_2(DEFAULT_INSTANCE, "", fields);
			case 3:
				return new ReportMessage();
			case 4:
				return new c_2(20);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				// Operation 2 and any code outside 1 and 3 to 6 land here. A non-null arg1 stores
				// 1 and a null arg1 stores 0. For example, n(2, x, null) followed by n(1, ...)
				// returns 1.
				if (arg1 == null) {
					initialized = false;
				}
				this.memoizedInit = initialized ? (byte) 1 : 0;
				return null;
		}
	}

	/**
	 * Returns the stored t1_2 itself, so callers share the message's list object. The other list
	 * getters work the same way.
	 */
	public final List getNotes() {
		return this.notes;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getSubtitle() {
		return this.subtitle;
	}

	public final List getItems() {
		return this.items;
	}

	public final List getTags() {
		return this.tags;
	}

	public final List getGroups() {
		return this.groups;
	}
}
