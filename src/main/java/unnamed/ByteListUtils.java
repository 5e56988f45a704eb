/*
 * Static helpers that pass each call unchanged to the matching kotlin-stdlib function, so Java
 * callers can turn byte arrays and iterables into lists and sets and pick out single, first or
 * last elements.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Helpers for lists of bytes and other collections, handed on to kotlin-stdlib.
 */
public final class ByteListUtils {
    private ByteListUtils() {
    }

    public static byte[] toByteArray(Collection bytes) {
        // The unchecked cast assumes every element is a Byte; any other element fails during
        // conversion.
        return CollectionsKt.toByteArray((Collection<Byte>) bytes);
    }

    public static List<Byte> toList(byte[] bytes) {
        return ArraysKt.toList(bytes);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static List<Byte> toMutableList(byte[] bytes) {
        return ArraysKt.toMutableList(bytes);
    }

    public static List toMutableList(Iterable items) {
        return CollectionsKt.toMutableList(items);
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static Set toMutableSet(Iterable items) {
        return CollectionsKt.toMutableSet(items);
    }

    public static Object single(List items) {
        // Throws unless the list has exactly one element.
        return CollectionsKt.single(items);
    }

    public static Object firstOrNull(List items) {
        // Returns null for an empty list instead of throwing.
        return CollectionsKt.firstOrNull(items);
    }

    /** The last element, or null for an empty list. */
    public static <T> T peekOrNull(List<? extends T> items) {
        return CollectionsKt.lastOrNull(items);
    }

    public static List plus(Collection items, Object element) {
        // Returns a new list with element appended and leaves items unchanged.
        return CollectionsKt.plus(items, element);
    }

    public static <A, B> List<Pair<A, B>> zip(Iterable<? extends A> first, Iterable<? extends B> second) {
        // The result is as long as the shorter input; extra elements are dropped.
        return CollectionsKt.zip((Iterable<A>) first, (Iterable<B>) second);
    }
}
