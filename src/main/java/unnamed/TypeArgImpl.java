/*
 * Holds one type argument as an immutable triple of variance, type and star flag, with value
 * equality over all three. starOf builds the star form from a type parameter, refine passes a
 * non-star type through a TypeRefiner, and toString renders the Kotlin source form.
 */
package unnamed;

/**
 * A type argument with a variance, or a star projection for a type parameter, whose type is then
 * the parameter's first upper bound.
 */
public final class TypeArgImpl implements TypeArgument {
    public final int variance;
    public final KotlinType type;
    public final boolean star;

    public TypeArgImpl(int variance, KotlinType type) {
        this(variance, type, false);
    }

    public TypeArgImpl(int variance, KotlinType type, boolean star) {
        this.variance = variance;
        this.type = type;
        this.star = star;
    }

    public static TypeArgImpl starOf(TypeParam parameter) {
        // Variance 3 means out here; a parameter with no upper bounds makes get(0) throw.
        return new TypeArgImpl(3, (KotlinType) parameter.getUpperBounds().get(0), true);
    }

    @Override
    public boolean isStar() {
        return star;
    }

    @Override
    public KotlinType type() {
        return type;
    }

    @Override
    public int variance() {
        return variance;
    }

    @Override
    public TypeArgument refine(TypeRefiner refiner) {
        // A star is returned unchanged, so its bound type is never refined.
        return star ? this : new TypeArgImpl(variance, refiner.refineType(type));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TypeArgImpl)) {
            return false;
        }
        TypeArgImpl argument = (TypeArgImpl) other;
        return star == argument.star && variance == argument.variance && type.equals(argument.type);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + variance + (star ? 7 : 0);
    }

    @Override
    public String toString() {
        // Variance 1, or any value other than 2 and 3, prints the bare type.
        return star ? "*" : variance == 2 ? "in " + type : variance == 3 ? "out " + type : String.valueOf(type);
    }
}
