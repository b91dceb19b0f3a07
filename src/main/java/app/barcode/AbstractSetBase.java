/*
 * A set base that hands removeAll to a shared helper and makes retainAll reject a null collection.
 */
package app.barcode;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Objects;

import collect.CollectionChecks;

public abstract class AbstractSetBase extends AbstractSet {
    @Override
    public boolean removeAll(Collection collection) {
        return CollectionChecks.removeAllFrom(this, collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        // The argument is checked before delegating, so a null collection fails at once with
        // NullPointerException.
        Objects.requireNonNull(collection);
        return super.retainAll(collection);
    }
}
