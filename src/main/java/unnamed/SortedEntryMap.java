package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Map sorted by key that keeps its first maxListSize entries in entryList and the rest in an
 * overflow map. Once frozen it refuses writes.
 */
public final class SortedEntryMap implements EntryOwner {
    public final int maxListSize;
    // KeyValueEntry items, sorted by key
    public final List entryList = new ArrayList();
    public final TreeMap overflow = new TreeMap();
    public boolean frozen;

    public SortedEntryMap(int maxListSize) {
        this.maxListSize = maxListSize;
    }

    @Override
    public void ensureMutable() {
        if (frozen) {
            throw new UnsupportedOperationException();
        }
    }

    public void freeze() {
        frozen = true;
    }

    public Iterable overflowEntries() {
        return frozen ? Collections.unmodifiableMap(overflow).entrySet() : overflow.entrySet();
    }

    // Index of key in entryList, or -(insertion point) - 1 if it is not there.
    private int indexOf(Comparable key) {
        int low = 0;
        int high = entryList.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int cmp = key.compareTo(((KeyValueEntry) entryList.get(mid)).key);
            if (cmp == 0) {
                return mid;
            }
            if (cmp < 0) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        return -(low + 1);
    }

    public Object get(Comparable key) {
        int index = indexOf(key);
        return index >= 0 ? ((KeyValueEntry) entryList.get(index)).value : overflow.get(key);
    }

    // Returns the previous value of key, or null.
    public Object put(Comparable key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            return ((KeyValueEntry) entryList.get(index)).setValue(value);
        }
        ensureMutable();
        int insertAt = -(index + 1);
        if (insertAt >= maxListSize) {
            return overflow.put(key, value);
        }
        // A full list moves its last entry to the overflow map.
        if (entryList.size() == maxListSize) {
            KeyValueEntry last = (KeyValueEntry) entryList.remove(maxListSize - 1);
            overflow.put(last.key, last.value);
        }
        entryList.add(insertAt, new KeyValueEntry(this, key, value));
        return null;
    }
}
