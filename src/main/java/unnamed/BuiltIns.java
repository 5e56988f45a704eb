package unnamed;

/** The built-in types of a module. */
public interface BuiltIns {
    KotlinType getStringType();

    KotlinType getPrimitiveType(PrimitiveKind kind);

    ClassNode getBuiltInClassByFqName(QualifiedName fqName);

    /** The lower bound of a type parameter without bounds: Any. */
    SimpleKotlinType defaultLowerBound();

    /** The upper bound of a type parameter without bounds: Any?. */
    SimpleKotlinType defaultUpperBound();
}
