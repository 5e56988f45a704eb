package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Lazy sequence of the elements of the inner iterators that iteratorOf makes from each transformed
 * source item.
 */
public final class FlatteningOwner implements Sequence {
    public final Sequence source;
    public final Function1 transformer;
    public final Function1 iteratorOf;

    public FlatteningOwner(Sequence source, Function1 transformer, Function1 iteratorOf) {
        this.source = source;
        this.transformer = transformer;
        this.iteratorOf = iteratorOf;
    }

    @Override
    public Iterator iterator() {
        return new LazyIterator(this);
    }
}
