/*
 * Immutable list over the first length slots of an array it shares rather than copies, with EMPTY
 * wrapping a zero-length array. The range accessors expose that backing array and its range [0,
 * length).
 */
package app.collect;

import java.util.Objects;
import checks.Preconditions;

public final class ArrayBackedImmutableList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int length;
    public static final ImmutableList EMPTY = new ArrayBackedImmutableList(new Object[0], 0);

    @Override
    public final int copyIntoArray(Object[] objArr, int i) {
        System.arraycopy(elements, 0, objArr, 0, length);
        return length;
    }

    @Override
    public final Object get(int i) {
        // Bounds are checked against length, not the array size: with an 8-slot array and a length
        // of 3, get(3) fails.
        Preconditions.checkIndex(i, length, "index");
        // A null slot is rejected instead of returned.
        Objects.requireNonNull(elements[i]);
        return elements[i];
    }

    @Override
    public final int arrayEnd() {
        return length;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object[] arrayBacking() {
        return elements;
    }

    @Override
    public final int size() {
        return length;
    }

    public ArrayBackedImmutableList(Object[] objArr, int i) {
        this.elements = objArr;
        this.length = i;
    }
}
