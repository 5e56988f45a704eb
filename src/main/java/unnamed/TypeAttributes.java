/*
 * Exposes RecordSets.EMPTY as the empty annotation set; the class cannot be instantiated.
 */
package unnamed;

public final class TypeAttributes {
    public static final AnnotationSet EMPTY = RecordSets.EMPTY;

    private TypeAttributes() {
    }
}
