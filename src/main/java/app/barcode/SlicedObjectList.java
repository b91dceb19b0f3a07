/*
 * A read-only list over every second slot of an array, starting at offset and holding count
 * elements.
 */
package app.barcode;

import java.util.Objects;

import com.google.android.gms.internal.mlkit_vision_barcode.d_2;

import collect.CollectionChecks;

public final class SlicedObjectList extends d_2 {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int count;

    public SlicedObjectList(Object[] elements, int offset, int count) {
        this.elements = elements;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against count before the array is read.
        CollectionChecks.checkElementIndex(i, count, "index");
        // Element i sits at index 2i + offset, so with offset 1, i = 2 reads elements[5]. A null
        // slot throws NullPointerException.
        Object obj = elements[i + i + offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return count;
    }
}
