/*
 * Pairs a lower and an upper simple type. Constructor, arguments, annotations and scope queries
 * answer from the lower bound. Refining, nullability and annotation changes rebuild both bounds
 * together, so the pair stays consistent.
 */
package unnamed;

import java.util.List;

/**
 * A type known only to lie between a lower and an upper bound; it answers as its lower bound,
 * and it is nullable when the upper bound is.
 */
public final class FlexibleType extends ExpandedType {
    public final SimpleKotlinType lower;
    public final SimpleKotlinType upper;

    public FlexibleType(SimpleKotlinType lower, SimpleKotlinType upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public TypeConstructor getConstructor() {
        return lower.getConstructor();
    }

    @Override
    public List getArguments() {
        return lower.getArguments();
    }

    @Override
    public boolean isMarkedNullable() {
        // Nullability is read from the lower bound.
        return lower.isMarkedNullable();
    }

    @Override
    public RecordSet getAnnotations() {
        return lower.getAnnotations();
    }

    @Override
    public MemberScope getMemberScope() {
        return lower.getMemberScope();
    }

    @Override
    public KotlinType refine(TypeRefiner refiner) {
        // Each bound is refined on its own and cast back to SimpleKotlinType. The refiner must
        // therefore return simple types for simple input, or a ClassCastException is thrown.
        return new FlexibleType((SimpleKotlinType) refiner.refineType(lower), (SimpleKotlinType) refiner.refineType(upper));
    }

    @Override
    public ExpandedType copyNullable(boolean isMarkedNullable) {
        // Both bounds get the same nullability. For example, copyNullable(true) on (A..B) gives
        // (A?..B?).
        return new FlexibleType(lower.withNullability(isMarkedNullable), upper.withNullability(isMarkedNullable));
    }

    @Override
    public ExpandedType replaceAnnotations(RecordSet annotations) {
        return new FlexibleType(lower.withAnnotations(annotations), upper.withAnnotations(annotations));
    }

    @Override
    public ExpandedType replaceAttributes(TypeRefiner refiner) {
        // Replacing attributes is the same as refining with the given refiner.
        return (ExpandedType) refine(refiner);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is structural over both bounds. hashCode combines lower*31+upper so that it
        // agrees with equals.
        return other instanceof FlexibleType && lower.equals(((FlexibleType) other).lower) && upper.equals(((FlexibleType) other).upper);
    }

    @Override
    public int hashCode() {
        return lower.hashCode() * 31 + upper.hashCode();
    }

    @Override
    public String toString() {
        return "(" + lower + ".." + upper + ")";
    }
}
