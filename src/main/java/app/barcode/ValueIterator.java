/*
 * Adapts an iterator over map entries into one over their values, passing hasNext and remove
 * straight to the wrapped iterator.
 */
package app.barcode;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class ValueIterator implements Iterator {
    public final Iterator delegate;

    public ValueIterator(Iterator it) {
        Objects.requireNonNull(it);
        this.delegate = it;
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        // Each element must be a Map.Entry, or this throws ClassCastException.
        return ((Map.Entry) delegate.next()).getValue();
    }

    @Override
    public final void remove() {
        delegate.remove();
    }
}
