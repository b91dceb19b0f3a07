/*
 * Accepts exactly the numbers 0 to 3. Any other int, including -1 or 4, is reported as undefined.
 */
package app.barcode.proto;

public final class FourValueEnumVerifier
        implements ValueVerifier {
    public static final ValueVerifier INSTANCE = new FourValueEnumVerifier();

    @Override
    public final boolean isDefined(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3;
    }
}
