/*
 * An iterator that only reads, over either an AbstractSubList (kind 0) or an object array (kind
 * 1). position is the index of the next element, and remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReadOnlyIterator implements Iterator, ReadOnlyMarker {

    public final Object source;
    public int position;
    public final int kind;

    public ReadOnlyIterator(AbstractSubList subList) {
        this.kind = 0;
        this.source = subList;
    }

    public ReadOnlyIterator(Object[] array) {
        this.kind = 1;
        array.getClass();
        this.source = array;
    }

    @Override
    public final boolean hasNext() {
        final int mode = this.kind;
        final Object src = this.source;
        switch (mode) {
            case 0:
                // The sublist size is read on every call, so a size change between calls is seen
                // at once.
                return position < ((AbstractSubList) src).getSize();
            default:
                return position < ((Object[]) src).length;
        }
    }

    @Override
    public final Object next() {
        final int mode = this.kind;
        final Object src = this.source;
        switch (mode) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int idx = position;
                position = idx + 1;
                return ((AbstractSubList) src).get(idx);
            default:
                try {
                    // Array mode advances first and lets the bounds check fail. With length 2 and
                    // position 2, index 2 throws, position drops back to 2 and
                    // NoSuchElementException is thrown, so repeated calls stay at the end.
                    idx = position;
                    position = idx + 1;
                    return ((Object[]) src)[idx];
                } catch (ArrayIndexOutOfBoundsException ex) {
                    position--;
                    throw new NoSuchElementException(ex.getMessage());
                }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException(
                        "Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException(
                        "Operation is not supported for read-only collection");
        }
    }
}
