/*
 * Keeps Kotlin's emptyList in one constant so callers share a single instance.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The shared empty list.
 */
public final class EmptyValues {
    public static final List list = CollectionsKt.emptyList();

    private EmptyValues() {
    }
}
