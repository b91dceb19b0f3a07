/*
 * List view that reads every second slot of a shared array, starting at offset.
 */
package app.collect;

import java.util.Objects;
import checks.Preconditions;

public final class OffsetImmutableList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int size;

    public OffsetImmutableList(Object[] objArr, int i, int i2) {
        this.elements = objArr;
        this.offset = i;
        this.size = i2;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkIndex(i, this.size, "index");
        Objects.requireNonNull(this.elements[this.offset + (i + i)]);
        // Element i sits at offset + 2i, so with offset 1, get(2) reads slot 5. Bounds are checked
        // against size, not the array length.
        return this.elements[this.offset + (i + i)];
    }

    @Override
    public final int size() {
        return this.size;
    }
}
