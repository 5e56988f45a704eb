/*
 * Iterator over exactly one value: hasNext is true until the first next, and a second next throws
 * NoSuchElementException. kind changes only the message of the exception thrown by remove, which
 * always fails.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SingletonIterator implements Iterator, ReadOnlyMarker {
    public final Object value;
    /**
     * True until next has returned the value once.
     */
    public boolean pending;
    public final int kind;

    public SingletonIterator(int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.pending = true;
    }

    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return pending;
            default:
                return pending;
        }
    }

    public final Object next() {
        switch (this.kind) {
            case 0:
                // Both branches behave the same: the value is handed out once, then the call
                // throws.
                if (!pending) {
                    throw new NoSuchElementException();
                }
                pending = false;
                return this.value;
            default:
                if (!pending) {
                    throw new NoSuchElementException();
                }
                pending = false;
                return this.value;
        }
    }

    @Override
    public final void remove() {
        // kind 0 throws with a read-only-collection message; any other kind throws with no
        // message.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }
}
