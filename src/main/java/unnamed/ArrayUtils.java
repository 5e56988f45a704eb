package unnamed;

import kotlin.collections.ArraysKt;

/**
 * Array helpers, handed on to kotlin-stdlib.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> Iterable<T> asIterable(T[] items) {
        return ArraysKt.asIterable(items);
    }
}
