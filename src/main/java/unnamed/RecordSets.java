/*
 * Builds read-only annotation sets backed by a list, and shares one empty set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Annotation sets over fixed lists, and the one empty set.
 */
public final class RecordSets {
    public static final AnnotationSet EMPTY = of(Collections.emptyList());

    private RecordSets() {
    }

    public static AnnotationSet of(Collection annotations) {
        // Copies the collection first, so later changes to the caller's collection do not reach
        // the set; the copy cannot be modified.
        final List list = Collections.unmodifiableList(new ArrayList(annotations));
        return new AbstractAnnotationList() {
            @Override
            public Iterator iterator() {
                return list.iterator();
            }
        };
    }
}
