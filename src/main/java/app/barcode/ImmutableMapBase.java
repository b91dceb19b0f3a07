/*
 * Gives a read-only Map whose lookups, equality, hashing and string form all derive from get and
 * entrySet, while put, putAll, remove and clear always throw UnsupportedOperationException. Size,
 * keys, values and entries are read by casting this to SingleEntryMap, so calling them on any
 * other subclass ends in a ClassCastException. The key, entry and value views are created on first
 * use from keyValue and then reused from the cache fields.
 */
package app.barcode;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import checks.ArgumentChecks;
import common.CollectionSupport;

public abstract class ImmutableMapBase implements Map, Serializable {
    /**
     * The three caches are transient, so they are not serialized and are rebuilt on first use
     * after deserialization.
     */
    public transient com.google.android.gms.internal.mlkit_vision_barcode.a_2 valuesCache;
    public transient ImmutableSetBase entrySetCache;
    public transient ImmutableSetBase keySetCache;

    @Override
    public final boolean containsKey(Object key) {
        // A key mapped to null counts as absent, since only a non-null get result is taken as
        // present.
        return get(key) != null;
    }

    @Override
    public final boolean containsValue(Object obj) {
        return values().contains(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any Map with an equal entry set is equal, whatever its class.
            return (obj instanceof Map) && entrySet().equals(((Map) obj).entrySet());
        }
        return true;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // A stored null value cannot be told apart from a missing key, so either yields
        // defaultValue.
        Object v = get(key);
        return v != null ? v : defaultValue;
    }

    @Override
    public abstract Object get(Object obj);

    @Override
    public final int hashCode() {
        // Hashing the entry set mirrors equals, which also compares entry sets.
        return CollectionSupport.setHashCode(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        return ((SingleEntryMap) this).size() == 0;
    }

    @Override
    public final Set keySet() {
        ImmutableSetBase immutableKeySet = keySetCache;
        if (immutableKeySet == null) {
            SingleEntryMap map = (SingleEntryMap) this;
            // Keys come from keyValue sliced with arguments 0 and 1, while values use 1 and 1, so
            // the two views read different positions of the same store.
            SlicedObjectList list = new SlicedObjectList(map.keyValue, 0, 1);
            return keySetCache = new com.google.android.gms.internal.mlkit_vision_barcode.g_2(map, list);
        }
        return immutableKeySet;
    }

    @Override
    public final ImmutableSetBase entrySet() {
        ImmutableSetBase immutableSet = entrySetCache;
        if (immutableSet == null) {
            SingleEntryMap map = (SingleEntryMap) this;
            int i = 1;
            // Built once and kept in entrySetCache; equals, hashCode and toString all go through
            // this view.
            return entrySetCache = new com.google.android.gms.internal.mlkit_vision_barcode.f_2(map, map.keyValue, i);
        }
        return immutableSet;
    }

    @Override
    public final com.google.android.gms.internal.mlkit_vision_barcode.a_2 values() {
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 immutableSet = valuesCache;
        if (immutableSet == null) {
            SingleEntryMap map = (SingleEntryMap) this;
            SlicedObjectList list = new SlicedObjectList(map.keyValue, 1, 1);
            return valuesCache = list;
        }
        return immutableSet;
    }

    @Override
    @Deprecated
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        int size = ((SingleEntryMap) this).size();
        // The size is checked before it sets the buffer capacity.
        ArgumentChecks.checkNonNegative(size, "size");
        // Capacity is 8 chars per entry, capped at 2^30; size 1 gives 8, and the long multiply
        // keeps a huge size from overflowing before the cap applies.
        StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        sb.append('{');
        // first suppresses the separator before the first entry, giving output such as {k=v,
        // k2=v2}.
        boolean first = true;
        for (Object element : entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
        }
        sb.append('}');
        return sb.toString();
    }
}
