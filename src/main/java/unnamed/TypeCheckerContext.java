package unnamed;

/**
 * Decides subtyping and equality of types.
 */
public interface TypeCheckerContext {
    boolean isSubtypeOf(KotlinType subtype, KotlinType supertype);

    default boolean equalTypes(KotlinType a, KotlinType b) {
        return a.equals(b) || (isSubtypeOf(a, b) && isSubtypeOf(b, a));
    }
}
