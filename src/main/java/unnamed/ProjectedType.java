package unnamed;

/** A value parameter's new type, and whether it has a default value. */
public final class ProjectedType {
    public final KotlinType type;
    public final boolean hasDefaultValue;

    public ProjectedType(KotlinType type, boolean hasDefaultValue) {
        this.type = type;
        this.hasDefaultValue = hasDefaultValue;
    }
}
