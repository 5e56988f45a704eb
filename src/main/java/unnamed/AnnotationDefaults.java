/*
 * Holds the shared empty annotation set, taken from RecordSets.EMPTY.
 */
package unnamed;

public final class AnnotationDefaults {
    public static final AnnotationSet NONE = RecordSets.EMPTY;

    private AnnotationDefaults() {
    }
}
