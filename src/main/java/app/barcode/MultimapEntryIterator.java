/*
 * Walks the entries of an AsMapView's backing map, returning each key with its collection wrapped
 * by the owning multimap. It remembers the last raw collection so remove can drop that entry,
 * lower the multimap's size by the collection's size and clear it. remove is allowed once per call
 * to next.
 */
package app.barcode;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import common.CollectionSupport;

public final class MultimapEntryIterator implements Iterator {
    public Collection currentValues;
    public final AsMapView owner;
    public final Iterator entryIterator;

    public MultimapEntryIterator(AsMapView asMapView) {
        this.owner = asMapView;
        this.entryIterator = asMapView.map.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry next = (Map.Entry) this.entryIterator.next();
        // Kept as the unwrapped collection so remove can read its size and clear it.
        this.currentValues = (Collection) next.getValue();
        AsMapView view = this.owner;
        Object key = next.getKey();
        AbstractCollectionMultimap multimap = view.multimap;
        Collection wrapCollection = multimap.wrapCollection(key, (Collection) next.getValue());
        return new KeyCollectionEntry(key, wrapCollection);
    }

    @Override
    public final void remove() {
        boolean hasCurrent = this.currentValues != null;
        // currentValues is null before the first next and after a remove, so a second remove
        // without next fails here.
        CollectionSupport.checkState(hasCurrent, "no calls to next() since the last call to remove()");
        this.entryIterator.remove();
        AsMapView view = this.owner;
        Collection collection = this.currentValues;
        // Size is lowered before clear, while the collection still reports its element count;
        // three values lower the total by 3.
        AbstractCollectionMultimap.subtractFromSize(view.multimap, collection.size());
        collection.clear();
        this.currentValues = null;
    }
}
