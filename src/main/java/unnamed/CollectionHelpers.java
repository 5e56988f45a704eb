/*
 * Thin wrappers: copyOf returns CollectionsKt.toList of the items, and sizeOrDefault gives a
 * collection's size, or 10 for any other iterable.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collection helpers, handed on to kotlin-stdlib.
 */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static List copyOf(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static int sizeOrDefault(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
