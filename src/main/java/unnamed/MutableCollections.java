/*
 * Hands addAll on to CollectionUtils and returns that call's boolean unchanged.
 */
package unnamed;

import java.util.Collection;

public final class MutableCollections {
    private MutableCollections() {
    }

    public static boolean addAll(Collection target, Iterable elements) {
        return CollectionUtils.addAll(target, elements);
    }
}
