package unnamed;

/**
 * A type argument: a star, or a type with a variance (1 invariant, 2 in, 3 out).
 */
public interface TypeArgument {
    boolean isStar();

    KotlinType type();

    int variance();

    TypeArgument refine(TypeRefiner refiner);
}
