/*
 * Tests the lazy iterators. Filtering and flattening sequences are checked, along with array and
 * singleton iterators at their end and a list iterator that fails once the list changes.
 * MultiIterable is checked to fetch a fresh source on every pass. drain() collects whatever an
 * iterator has left.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.junit.Test;

public class LazyIteratorTest {
    static List<Object> drain(Iterator it) {
        List<Object> out = new ArrayList<>();
        it.forEachRemaining(out::add);
        return out;
    }

    @Test
    public void filteringKeepsItemsWhosePredicateEqualsSendWhen() {
        Sequence source = CollectionsKt.asSequence(Arrays.asList(1, 2, 3, 4));
        // Items are kept when the predicate result equals the flag: true keeps the evens, false
        // keeps the odds.
        assertEquals(Arrays.asList(2, 4), SequencesKt.toList(new FilteringOwner(source, true, n -> (Integer) n % 2 == 0)));
        Iterator odd = new FilteringOwner(source, false, n -> (Integer) n % 2 == 0).iterator();
        assertEquals(Arrays.asList(1, 3), drain(odd));
    }

    @Test
    public void flatteningSkipsEmptyInnerIteratorsAndIsReadOnly() {
        Sequence source = CollectionsKt.asSequence(Arrays.asList("ab", "", "c"));
        // Each string maps to a list of its characters; the empty string gives an empty inner
        // iterator, which is skipped.
        Iterator it = new FlatteningOwner(source, s -> ((String) s).chars().boxed().toList(), l -> ((List) l).iterator()).iterator();
        assertEquals(Arrays.asList((int) 'a', (int) 'b', (int) 'c'), drain(it));
        assertThrows(NoSuchElementException.class, it::next);
        assertEquals("Operation is not supported for read-only collection", assertThrows(UnsupportedOperationException.class, it::remove).getMessage());
    }

    @Test
    public void arrayAndSingletonIteratorsEndCleanly() {
        ReadOnlyIterator array = new ReadOnlyIterator(new Object[]{1, 2});
        assertEquals(Arrays.asList(1, 2), drain(array));
        // Asking past the end throws with the index in the message, and the position stays at 2.
        assertEquals("Index 2 out of bounds for length 2", assertThrows(NoSuchElementException.class, array::next).getMessage());
        assertEquals(2, array.position);
        // With 1 as the first argument, the iterator yields a single null.
        SingletonIterator single = new SingletonIterator(1, null);
        assertEquals(Arrays.asList((Object) null), drain(single));
        assertThrows(NoSuchElementException.class, single::next);
        assertNull(assertThrows(UnsupportedOperationException.class, single::remove).getMessage());
        // The remove message is null with 1 as the first argument and present with 0.
        assertNotNull(assertThrows(UnsupportedOperationException.class, new SingletonIterator(0, 1)::remove).getMessage());
    }

    @Test
    public void modCountIteratorFailsAfterTheListChanges() {
        ModCountList list = new ModCountList();
        list.add("v");
        Iterator it = list.iterator();
        assertEquals(Arrays.asList("v"), drain(it));
        // remove after draining takes out "v", the last element returned.
        it.remove();
        assertEquals(0, list.size());
        list.add("w");
        Iterator stale = list.iterator();
        list.clear();
        list.add("x");
        // The count goes to 1 after adding v, 2 after the removal and 3 after adding w, when stale
        // is created. clear makes it 4 and adding x makes it 5, hence the mismatch.
        assertEquals("ModCount: 5; expected: 3", assertThrows(ConcurrentModificationException.class, stale::next).getMessage());
        // After the failure, the stale iterator reports no further elements.
        assertFalse(stale.hasNext());
        list.add("y");
        assertEquals(Arrays.asList("x", "y"), drain(list.iterator()));
    }

    @Test
    public void multiIterableReadsItsSourceAgainOnEachPass() {
        // With kind 1, each call to iterator() asks the producer again, so the pass counter rises
        // from 1 to 2.
        MultiIterable fromProducer = new MultiIterable(1, new Producer() {
            int passes;

            public Object produce() {
                return Arrays.asList("pass", ++passes).iterator();
            }
        });
        assertEquals(Arrays.asList("pass", 1), drain(fromProducer.iterator()));
        assertEquals(Arrays.asList("pass", 2), drain(fromProducer.iterator()));
        // With kind 2, the source is a Sequence.
        assertEquals(Arrays.asList(3), drain(new MultiIterable(2, SequencesKt.sequenceOf(3)).iterator()));
    }
}
