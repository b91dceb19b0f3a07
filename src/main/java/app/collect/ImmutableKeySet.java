/*
 * Key set of an ImmutableMap: membership is a non-null map lookup, while iteration and copying
 * delegate to the list given at construction.
 */
package app.collect;

import java.util.Iterator;
import java.util.Objects;

public final class ImmutableKeySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient ImmutableList values;

    public ImmutableKeySet(ImmutableMap map, ImmutableList values) {
        this.map = map;
        this.values = values;
    }

    @Override
    public final boolean contains(Object o) {
        // Any key for which the map's get yields null counts as absent.
        return this.map.get(o) != null;
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int i) {
        return this.values.copyIntoArray(objArr, 0);
    }

    @Override
    public final Iterator iterator() {
        return this.values.listIterator(0);
    }

    @Override
    public final int size() {
        int i = 1;
        Objects.requireNonNull((MapMarker) this.map);
        return i;
    }
}
