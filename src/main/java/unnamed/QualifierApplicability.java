/*
 * Exposes each type-use target as a constant of this holder, each one the TypeUseTarget entry of
 * the same name; the private constructor keeps it from being instantiated.
 */
package unnamed;

public final class QualifierApplicability {
    public static final TypeUseTarget METHOD_RETURN_TYPE = TypeUseTarget.METHOD_RETURN_TYPE;
    public static final TypeUseTarget VALUE_PARAMETER = TypeUseTarget.VALUE_PARAMETER;
    public static final TypeUseTarget FIELD = TypeUseTarget.FIELD;
    public static final TypeUseTarget TYPE_USE = TypeUseTarget.TYPE_USE;
    public static final TypeUseTarget TYPE_PARAMETER_BOUNDS = TypeUseTarget.TYPE_PARAMETER_BOUNDS;

    private QualifierApplicability() {
    }
}
