/*
 * Gives multimaps value equality, hashing and printing through a map view from key to collection.
 * That view and an entry-set view are built on first request and cached in the transient fields.
 * Both views are built from the backing map of AbstractCollectionMultimap, so every subclass must
 * also extend that class.
 */
package app.barcode;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap implements Multimap {
    public transient Set entries;
    public transient Map asMapView;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality holds against any Multimap whose map view is equal to this one's.
        if (!(obj instanceof Multimap)) {
            return false;
        }
        Multimap multimap = (Multimap) obj;
        return asMap().equals(multimap.asMap());
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final Map asMap() {
        Map asMapView = this.asMapView;
        if (asMapView == null) {
            // This cast throws ClassCastException for a subclass that does not extend
            // AbstractCollectionMultimap.
            AbstractCollectionMultimap abstractCollectionMultimap = (AbstractCollectionMultimap) this;
            return this.asMapView = new AsMapView(abstractCollectionMultimap, abstractCollectionMultimap.map);
        }
        return asMapView;
    }

    @Override
    public final Set entrySet() {
        Set set = this.entries;
        if (set == null) {
            AbstractCollectionMultimap abstractCollectionMultimap = (AbstractCollectionMultimap) this;
            return this.entries = new EntrySetView(abstractCollectionMultimap, abstractCollectionMultimap.map);
        }
        return set;
    }

    @Override
    public final String toString() {
        // Prints the backing map that the view wraps, so the output matches that map's own
        // toString.
        AsMapView asMapView = (AsMapView) asMap();
        return asMapView.map.toString();
    }
}
