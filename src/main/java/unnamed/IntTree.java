package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Persistent int-keyed map: plus returns a new tree and leaves this one unchanged.
 */
public final class IntTree {
    public static final IntTree EMPTY = new IntTree(Collections.emptySortedMap());

    private final Map<Integer, Object> entries;

    private IntTree(Map<Integer, Object> entries) {
        this.entries = entries;
    }

    // The value under key, or null if there is none.
    public Object get(int key) {
        return entries.get(key);
    }

    // Returns this tree itself when key already maps to the same value.
    public IntTree plus(int key, Object value) {
        if (entries.containsKey(key) && entries.get(key) == value) {
            return this;
        }
        TreeMap<Integer, Object> copy = new TreeMap<>(entries);
        copy.put(key, value);
        return new IntTree(Collections.unmodifiableMap(copy));
    }
}
