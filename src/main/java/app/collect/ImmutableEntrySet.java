/*
 * Entry set of an ImmutableMap that holds size key/value pairs interleaved in one array.
 * Membership asks the map. Iteration and copying go through an EntryListView, which is created on
 * first use, kept in listView and then reused.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient Object[] entries;
    public final transient int size;

    public ImmutableEntrySet(ImmutableMap map, Object[] entryKeysValues, int size) {
        this.map = map;
        this.entries = entryKeysValues;
        this.size = size;
    }

    @Override
    public final boolean contains(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry e = (Map.Entry) o;
            Object key = e.getKey();
            Object value = e.getValue();
            // An entry matches only if its value is non-null and equals the map's value for its
            // key. Any other object, or an entry with a null value, gives false.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int i) {
        // Reuses the cached list view, creating it on first use.
        ImmutableList list = this.listView;
        if (list == null) {
            list = new EntryListView(this);
            this.listView = list;
        }
        return list.copyIntoArray(objArr, 0);
    }

    @Override
    public final Iterator iterator() {
        ImmutableList list = this.listView;
        if (list == null) {
            list = new EntryListView(this);
            this.listView = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
