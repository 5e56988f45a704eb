/*
 * Builds insertion-ordered maps from ValuePair arrays, taking first as each key and second as its
 * value.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Map helpers over ValuePair entries (first is the key, second the value).
 */
public final class Maps {
    private Maps() {
    }

    public static Map mapOf(ValuePair... pairs) {
        return toLinkedMap(pairs);
    }

    public static LinkedHashMap toLinkedMap(ValuePair[] pairs) {
        LinkedHashMap map = new LinkedHashMap(capacity(pairs.length));
        putAll(map, pairs);
        return map;
    }

    /**
     * kotlin-stdlib's mapCapacity sizes the table so that the expected number of pairs fits
     * without the map growing.
     */
    public static int capacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /**
     * A key given twice keeps the position of its first pair but takes the later pair's value, as
     * LinkedHashMap.put does.
     */
    public static void putAll(Map map, ValuePair[] pairs) {
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }
}
