/*
 * Tests the persistent HashPMap: put returns a new map and leaves the old one untouched, and keys
 * with equal hash codes share one bucket. bucket() walks the ConsPStack stored under a key's hash
 * in root.root and renders each MapEntry top first. That exposes the order of entries within a
 * bucket. Note that put takes the value first and the key second.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

public class HashPMapTest {
    // The bucket of key as "key=value" texts, top first.
    static List<String> bucket(HashPMap map, String key) {
        List<String> entries = new ArrayList<>();
        // The walk ends at a missing bucket or at a stack of size 0.
        for (ConsPStack s = (ConsPStack) map.root.root.get(key.hashCode()); s != null && s.size > 0; s = s.rest) {
            MapEntry entry = (MapEntry) s.first;
            entries.add(entry.key + "=" + entry.value);
        }
        return entries;
    }

    @Test
    public void putReturnsANewMapAndLeavesTheOldOneUnchanged() {
        // put(1, "a") stores key "a" with value 1.
        HashPMap one = HashPMap.EMPTY.put(1, "a");
        HashPMap replaced = one.put(2, "a");
        assertEquals(0, HashPMap.EMPTY.size);
        // The empty map has no bucket at all for the hash.
        assertNull(HashPMap.EMPTY.root.root.get("a".hashCode()));
        assertEquals(1, one.size);
        assertEquals(Arrays.asList("a=1"), bucket(one, "a"));
        assertEquals(1, replaced.size);
        // Replacing the value of an existing key keeps the size at 1.
        assertEquals(Arrays.asList("a=2"), bucket(replaced, "a"));
        assertSame(HashPMap.EMPTY, PersistentMaps.EMPTY_MAP);
    }

    @Test
    public void keysWithEqualHashesShareABucket() {
        // "Aa" and "BB" have equal hash codes, so they land in one bucket.
        assertEquals("Aa".hashCode(), "BB".hashCode());
        HashPMap map = HashPMap.EMPTY.put(1, "a").put(3, "Aa").put(4, "BB");
        assertEquals(3, map.size);
        // The newer entry sits on top of the stack.
        assertEquals(Arrays.asList("BB=4", "Aa=3"), bucket(map, "Aa"));
        HashPMap updated = map.put(5, "Aa");
        assertEquals(3, updated.size);
        // Updating Aa removes its old entry and pushes the new one on top, so the size stays 3.
        assertEquals(Arrays.asList("Aa=5", "BB=4"), bucket(updated, "Aa"));
        assertEquals(Arrays.asList("BB=4", "Aa=3"), bucket(map, "Aa"));
        // A null key throws.
        assertThrows(NullPointerException.class, () -> map.put(6, null));
    }
}
