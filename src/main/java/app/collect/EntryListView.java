/*
 * Presents an ImmutableEntrySet as a list of entries read from its interleaved array, with key i
 * at slot 2i and value i at slot 2i + 1.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.Objects;
import checks.Preconditions;

public final class EntryListView extends ImmutableList {
    public final ImmutableEntrySet source;

    public EntryListView(ImmutableEntrySet entrySet) {
        this.source = entrySet;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkIndex(i, this.source.size, "index");
        Objects.requireNonNull(this.source.entries[i + i]);
        Objects.requireNonNull(this.source.entries[i + i + 1]);
        // Builds a new entry on every call, so get(2) reads slots 4 and 5.
        return new AbstractMap.SimpleImmutableEntry(this.source.entries[i + i], this.source.entries[i + i + 1]);
    }

    @Override
    public final int size() {
        return this.source.size;
    }
}
