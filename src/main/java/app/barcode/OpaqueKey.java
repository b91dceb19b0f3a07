/*
 * A class that overrides equals and hashCode and is the input type of LogEventEncoder.encode.
 */
package app.barcode;

public final class OpaqueKey {
    @Override
    public final boolean equals(Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
