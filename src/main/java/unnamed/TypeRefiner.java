package unnamed;

/**
 * Refines a type for a module; the default keeps every type as it is.
 */
public class TypeRefiner {
    public static final TypeRefiner DEFAULT = new TypeRefiner();

    public KotlinType refineType(KotlinType type) {
        return type;
    }
}
