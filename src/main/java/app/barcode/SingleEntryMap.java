/*
 * A read-only map of exactly one entry, with the key in keyValue[0] and the value in keyValue[1].
 * The size argument is not stored.
 */
package app.barcode;

import java.util.Objects;

public final class SingleEntryMap extends ImmutableMapBase {
    public final transient Object[] keyValue;

    public SingleEntryMap(Object[] keyValue, int size) {
        this.keyValue = keyValue;
    }

    @Override
    public final Object get(Object obj) {
        Object[] objArr = keyValue;
        Object obj2 = null;
        // A null lookup key returns null without reading the array. A stored null key, or a stored
        // null value on a match, throws NullPointerException.
        if (obj != null) {
            Object obj3 = objArr[0];
            Objects.requireNonNull(obj3);
            if (obj3.equals(obj)) {
                obj2 = objArr[1];
                Objects.requireNonNull(obj2);
            }
        }
        if (obj2 == null) {
            return null;
        }
        return obj2;
    }

    @Override
    public final int size() {
        return 1;
    }
}
