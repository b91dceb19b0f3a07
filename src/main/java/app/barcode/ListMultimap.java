/*
 * A multimap that keeps each key's values in an ArrayList of initial capacity 3, so duplicate
 * values are kept.
 */
package app.barcode;

import java.util.ArrayList;
import java.util.Collection;

public final class ListMultimap extends CollectionMultimap {
    public ListMultimap() {
        super(new MapSupplier());
    }

    @Override
    public final Collection createCollection() {
        return new ArrayList(3);
    }
}
