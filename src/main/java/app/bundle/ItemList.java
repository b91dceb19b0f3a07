/*
 * Wraps Item values in a ValueCollection that can be built from varargs, cloned into a new
 * ItemList, or copied into a standalone Snapshot.
 */
package app.bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import collection.ValueCollection;

public final class ItemList extends ValueCollection<Item> {
    /**
     * With no arguments asList gives an empty list, which is how empty() yields an empty
     * collection.
     */
    public ItemList(Item... items) {
        List itemList = Arrays.asList(items);
        this.values.addAll(itemList);
    }

    public static ItemList empty() {
        return new ItemList();
    }

    @Override
    public ValueCollection<Item> clone() {
        ItemList itemList = empty();
        List<Item> currentItems = getValues();
        // The new list holds the same Item references, so the items themselves are shared with the
        // source.
        itemList.values.addAll(currentItems);
        return itemList;
    }

    public Snapshot toSnapshot() {
        return new Snapshot(getValues());
    }

    public static final class Snapshot {
        public final List<Item> items = new ArrayList();

        public Snapshot(List<Item> sourceItems) {
            // Copying element by element means later adds or removals in the collection do not
            // reach the snapshot.
            for (Item item : sourceItems) {
                items.add(item);
            }
        }
    }
}
