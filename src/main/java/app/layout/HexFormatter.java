/*
 * Appends an int as lowercase hex without leading zeros, then a suffix.
 */
package app.layout;

public final class HexFormatter {
    public static void appendHex(int i, StringBuilder stringBuilder, String suffix) {
        stringBuilder.append(Integer.toHexString(i));
        stringBuilder.append(suffix);
    }
}
