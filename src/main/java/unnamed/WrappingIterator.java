/*
 * Forwards hasNext and next to the wrapped iterator; it does not override remove, so Iterator's
 * default remove throws.
 */
package unnamed;

import java.util.Iterator;

/**
 * Read-only view of another iterator.
 */
public final class WrappingIterator implements Iterator, ReadOnlyMarker {
    public final Iterator delegate;

    public WrappingIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}
