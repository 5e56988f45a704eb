/*
 * Static pass-throughs: both size helpers return Collections2.sizeOrDefault, which is a
 * collection's size or 10 for any other iterable.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int sizeOrDefault(Iterable iterable) {
        return Collections2.sizeOrDefault(iterable);
    }

    public static int sizeHint(Iterable iterable) {
        return Collections2.sizeOrDefault(iterable);
    }

    /**
     * Returns whether the target changed, as CollectionsKt.addAll reports; sortWith sorts the
     * given list in place.
     */
    public static boolean addAll(Collection target, Iterable elements) {
        return CollectionsKt.addAll(target, elements);
    }

    public static void sortWith(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
