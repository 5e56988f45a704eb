package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.AbstractList;

/**
 * Read-only random-access list: it iterates with a {@link ReadOnlyIterator} and gives windows as
 * {@link SubListView}s.
 */
public abstract class AbstractSubList extends AbstractList {

    // The argument is not used.
    protected AbstractSubList(int unused) {
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(this);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return new SubListView(this, fromIndex, toIndex);
    }
}
