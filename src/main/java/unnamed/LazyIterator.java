/*
 * A lazy iterator with two modes, chosen by the constructor. Kind 0 yields the source elements
 * whose predicate result equals the owner's sendWhen flag. Kind 1 passes each source element
 * through the transformer, turns the result into an iterator, yields that iterator's elements in
 * turn, and skips the empty ones. Both modes keep the pending item in nextValue and their progress
 * in state, so hasNext can be called repeatedly before next without losing elements. remove is not
 * supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

public final class LazyIterator implements Iterator, LazyMarker {
    public final int kind;
    public final Sequence owner;
    public final Iterator sourceIterator;
    /**
     * In filtering mode, -1 means nothing is computed yet, 1 means nextValue holds a match, and 0
     * means the source is exhausted. In flattening mode, 0 means the current inner iterator must
     * be rechecked, 1 means an element is ready, and 2 means done.
     */
    public int state;
    /**
     * Holds the matched element in filtering mode and the current inner iterator in flattening
     * mode.
     */
    public Object nextValue;

    public LazyIterator(FilteringOwner filteringOwner) {
        this.kind = 0;
        this.owner = filteringOwner;
        this.sourceIterator = filteringOwner.source.iterator();
        this.state = -1;
    }

    /**
     * Pulls source elements until one has a predicate result equal to sendWhen, then caches it
     * with state 1; if the source runs out first, state becomes 0. For example, with sendWhen
     * false and the predicate "is even" over 2, 3, it skips 2 and caches 3.
     */
    public void computeNext() {
        FilteringOwner filteringOwner = (FilteringOwner) this.owner;
        while (true) {
            Iterator sourceIterator = this.sourceIterator;
            if (sourceIterator.hasNext()) {
                Object next = sourceIterator.next();
                if (((Boolean) filteringOwner.predicate.invoke(next)).booleanValue() == filteringOwner.sendWhen) {
                    this.nextValue = next;
                    this.state = 1;
                    return;
                }
            } else {
                this.state = 0;
                return;
            }
        }
    }

    /**
     * Keeps the current inner iterator while it still has elements. Otherwise it advances the
     * source and skips elements whose inner iterator is empty. When the source is exhausted it
     * sets state 2 and drops the iterator, so later calls return false without touching the
     * source.
     */
    public boolean ensureItemIterator() {
        Iterator itemIterator = (Iterator) this.nextValue;
        if (itemIterator != null && itemIterator.hasNext()) {
            this.state = 1;
            return true;
        }
        while (true) {
            Iterator it = this.sourceIterator;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            FlatteningOwner flatteningOwner = (FlatteningOwner) this.owner;
            Iterator iterator = (Iterator) flatteningOwner.iteratorOf.invoke(flatteningOwner.transformer.invoke(next));
            if (iterator.hasNext()) {
                this.nextValue = iterator;
                this.state = 1;
                return true;
            }
        }
        this.state = 2;
        this.nextValue = null;
        return false;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // Computes only when nothing is cached, so repeated hasNext calls do not skip
                // elements.
                if (this.state == -1) {
                    computeNext();
                }
                return this.state == 1;
            default:
                int i = this.state;
                if (i != 1) {
                    if (i == 2) {
                        return false;
                    }
                    return ensureItemIterator();
                }
                return true;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (this.state == -1) {
                    computeNext();
                }
                if (this.state != 0) {
                    Object obj = this.nextValue;
                    this.nextValue = null;
                    // Clearing the cache and resetting state to -1 makes the next call pull a
                    // fresh element.
                    this.state = -1;
                    return obj;
                }
                throw new NoSuchElementException();
            default:
                int i = this.state;
                if (i != 2) {
                    // With state 1, hasNext has already confirmed an element, so no check is
                    // needed. Setting state back to 0 after taking an element makes the next call
                    // recheck the inner iterator.
                    if (i == 0 && !ensureItemIterator()) {
                        throw new NoSuchElementException();
                    }
                    this.state = 0;
                    Object current = this.nextValue;
                    return ((Iterator) current).next();
                }
                throw new NoSuchElementException();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * State keeps its default of 0, so the first call looks for a non-empty inner iterator.
     */
    public LazyIterator(FlatteningOwner flatteningOwner) {
        this.kind = 1;
        this.owner = flatteningOwner;
        this.sourceIterator = flatteningOwner.source.iterator();
    }
}
