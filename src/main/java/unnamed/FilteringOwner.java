/*
 * Holds a filter's source, expected predicate result and predicate. iterator wraps this owner in a
 * new LazyIterator on each call.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Lazy sequence of the source items whose predicate result equals sendWhen.
 */
public final class FilteringOwner implements Sequence {
    public final Sequence source;
    public final boolean sendWhen;
    public final Function1 predicate;

    /**
     * With sendWhen false, the sequence yields the items the predicate rejects.
     */
    public FilteringOwner(Sequence source, boolean sendWhen, Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new LazyIterator(this);
    }
}
