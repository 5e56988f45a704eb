package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Array helpers, handed on to kotlin-stdlib.
 */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static <T> List<T> asList(T[] items) {
        return ArraysKt.asList(items);
    }
}
