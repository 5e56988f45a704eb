package unnamed;

/**
 * A type that is neither flexible nor lazy. Copies change its nullability or annotations.
 */
public abstract class SimpleKotlinType extends ExpandedType {
    public abstract SimpleKotlinType withNullability(boolean nullable);

    public abstract SimpleKotlinType withAnnotations(RecordSet annotations);

    @Override
    public ExpandedType copyNullable(boolean isMarkedNullable) {
        return withNullability(isMarkedNullable);
    }

    @Override
    public ExpandedType replaceAnnotations(RecordSet annotations) {
        return withAnnotations(annotations);
    }

    @Override
    public ExpandedType replaceAttributes(TypeRefiner refiner) {
        return (ExpandedType) refine(refiner);
    }
}
