/*
 * Static Java-facing wrappers that pass arrays on to kotlin-stdlib's ArraysKt and CollectionsKt
 * conversions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Array-to-collection helpers, handed on to kotlin-stdlib.
 */
public final class Exceptions {
    private Exceptions() {
    }

    public static byte[] toByteArray(Byte[] bytes) {
        return ArraysKt.toByteArray(bytes);
    }

    public static <T> List<T> asList(T[] items) {
        // asList returns a list view backed by the array, while toList copies the elements, so
        // later writes to the array show only through asList.
        return ArraysKt.asList(items);
    }

    public static <T> List<T> toList(T[] items) {
        return ArraysKt.toList(items);
    }

    public static <T> List<T> listOf(T[] items) {
        return CollectionsKt.listOf(items);
    }

    public static <T> ArrayList<T> toArrayList(T[] items) {
        return CollectionsKt.arrayListOf(items);
    }
}
