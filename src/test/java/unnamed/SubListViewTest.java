/*
 * Covers AbstractSubList.subList and its SubListView windows over a fixed six-letter list. A
 * nested view points at the original backing list with the offsets added together, not at its
 * parent view. Also checks KeyValueEntry's Map.Entry behaviour with an EntryOwner that refuses
 * writes.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

public class SubListViewTest {
    /**
     * A read-only list of the letters "a" to "f", one per index.
     */
    static final class Letters extends AbstractSubList {
        Letters() {
            super(0);
        }

        @Override
        public int getSize() {
            return 6;
        }

        @Override
        public Object get(int index) {
            return "abcdef".substring(index, index + 1);
        }
    }

    @Test
    public void viewsAreWindowsOfTheBackingList() {
        Letters letters = new Letters();
        List view = letters.subList(2, 5);
        assertEquals(Arrays.asList("c", "d", "e"), view);
        assertEquals("c", view.get(0));
        // Index checks use the view's own size of 3, not the backing size of 6.
        assertEquals("index: 3, size: 3", assertThrows(IndexOutOfBoundsException.class, () -> view.get(3)).getMessage());
        SubListView inner = (SubListView) view.subList(1, 3);
        assertEquals(Arrays.asList("d", "e"), inner);
        assertSame(letters, inner.backing);
        // The offset 3 is the outer start 2 plus the inner start 1.
        assertEquals(3, inner.offset);
        // A toIndex of 7 goes past the backing size of 6.
        assertEquals("fromIndex: 2, toIndex: 7, size: 6", assertThrows(IndexOutOfBoundsException.class, () -> letters.subList(2, 7)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> view.subList(2, 1));
        // Views are read-only, so removing through their iterator fails.
        assertEquals("Operation is not supported for read-only collection", assertThrows(UnsupportedOperationException.class, () -> view.iterator().remove()).getMessage());
    }

    /**
     * ensureMutable always throws, so setValue fails and the value stays 1, as the test's last
     * assertion shows.
     */
    static final class Frozen implements EntryOwner {
        public void ensureMutable() {
            throw new UnsupportedOperationException("frozen");
        }
    }

    @Test
    public void keyValueEntryFollowsTheEntryContract() {
        KeyValueEntry entry = new KeyValueEntry(new Frozen(), "a", 1);
        assertEquals("a=1", entry.toString());
        // 96 is the Map.Entry hash: "a".hashCode() 97 XOR Integer 1 hash 1.
        assertEquals(96, entry.hashCode());
        assertEquals(new AbstractMap.SimpleEntry<>("a", 1), entry);
        // Entries compare by key, so "a" against "b" gives -1.
        assertEquals(-1, entry.compareTo(new KeyValueEntry(null, "b", 2)));
        assertEquals("frozen", assertThrows(UnsupportedOperationException.class, () -> entry.setValue(5)).getMessage());
        assertEquals(1, entry.getValue());
    }
}
