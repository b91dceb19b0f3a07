/*
 * Looks up standard charsets by name once, in the static initializer, and holds four of them in
 * public constants for shared use.
 */
package charsets;

import java.nio.charset.Charset;

public final class Charsets {
	public static final Charset ISO_8859_1;
	public static final Charset US_ASCII;
	public static final Charset UTF_16;
	public static final Charset OTHER_CHARSET;
	static {
		ISO_8859_1 = Charset.forName("ISO-8859-1");
		UTF_16 = Charset.forName("UTF-16");
		Charset.forName("UTF-16BE");
		US_ASCII = Charset.forName("US-ASCII");
		OTHER_CHARSET = Charset.forName("UTF-8");
	}
}
