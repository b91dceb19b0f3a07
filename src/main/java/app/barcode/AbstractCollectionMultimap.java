/*
 * Stores a multimap as a map from each key to its own collection of values. The size field keeps a
 * running count of all values across every key. Subclasses supply the empty collection for a new
 * key. put either creates that collection or adds to the existing one, and raises size only when
 * an add succeeds. The static helpers let other code keep size in step when it changes the
 * collections directly.
 */
package app.barcode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public abstract class AbstractCollectionMultimap extends AbstractMultimap implements Serializable {
    public transient Map map;
    public transient int size;

    /**
     * The backing map must start empty so that size, which starts at 0, matches its contents. A
     * non-empty map throws IllegalArgumentException.
     */
    public AbstractCollectionMultimap(Map map) {
        if (!map.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.map = map;
    }

    public abstract Collection createCollection();

    public abstract Collection wrapCollection(Object key, Collection collection);

    @Override
    public final boolean put(Object key, Object value) {
        Collection collection = (Collection) map.get(key);
        if (collection == null) {
            collection = createCollection();
            // The new collection is cast to ArrayList, so createCollection must return an
            // ArrayList or this throws ClassCastException.
            if (!((ArrayList) collection).add(value)) {
                throw new AssertionError("New Collection violated the Collection spec");
            }
            size++;
            map.put(key, collection);
            return true;
        } else if (collection.add(value)) {
            size++;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The postfix form returns the count before the change: with size 3 this returns 3 and leaves
     * size at 4. addToSize and subtractFromSize instead return the new count.
     */
    public static int incrementSize(AbstractCollectionMultimap abstractCollectionMultimap) {
        return abstractCollectionMultimap.size++;
    }

    public static int decrementSize(AbstractCollectionMultimap abstractCollectionMultimap) {
        return abstractCollectionMultimap.size--;
    }

    public static int addToSize(AbstractCollectionMultimap abstractCollectionMultimap, int i) {
        return abstractCollectionMultimap.size += i;
    }

    public static int subtractFromSize(AbstractCollectionMultimap abstractCollectionMultimap, int i) {
        return abstractCollectionMultimap.size -= i;
    }
}
