/*
 * Shared constants: one empty list under two names, and two TaggedValue entries tagged 2 wrapping
 * the PRIMARY and SECONDARY presets, which must be non-null when this class initializes.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public abstract class Defaults {
    public static final List EMPTY = CollectionsKt.emptyList();
    public static final List EMPTY_LIST = EMPTY;
    public static final TaggedValue primaryOptions = new TaggedValue(2, Objects.requireNonNull(Presets.PRIMARY));
    public static final TaggedValue secondaryOptions = new TaggedValue(2, Objects.requireNonNull(Presets.SECONDARY));
}
