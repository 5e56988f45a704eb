package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * kind picks the source type: 0 an Object[], 1 a Producer yielding an Iterator, else a
 * Sequence. A mismatch fails as ClassCastException on iterator().
 */
public final class MultiIterable implements Iterable, ReadOnlyMarker {

    public final int kind;
    public final Object source;

    public MultiIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                Object[] elements = (Object[]) this.source;
                // A null array fails here with NullPointerException.
                elements.getClass();
                return new ReadOnlyIterator(elements);
            case 1:
                // produce() runs again on every iterator() call.
                return new WrappingIterator((Iterator) ((Producer) this.source).produce());
            default:
                return ((Sequence) this.source).iterator();
        }
    }
}
