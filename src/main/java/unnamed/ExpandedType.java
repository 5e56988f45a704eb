package unnamed;

/**
 * A type with no lazy layer left: a simple or a flexible type.
 */
public abstract class ExpandedType extends KotlinType {
    @Override
    public ExpandedType unwrap() {
        return this;
    }

    public abstract ExpandedType copyNullable(boolean isMarkedNullable);

    public abstract ExpandedType replaceAnnotations(RecordSet annotations);

    public abstract ExpandedType replaceAttributes(TypeRefiner refiner);
}
