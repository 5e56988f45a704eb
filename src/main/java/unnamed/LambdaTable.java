/*
 * Holds a shared check function on a callable's value parameters that returns an error message, or
 * null when the check passes.
 */
package unnamed;

public final class LambdaTable {
    /** setValue's last value parameter must not be nullable. */
    public static final UnaryFunction SET_VALUE = value -> {
        java.util.List parameters = ((CallableDescriptor) value).getValueParameters();
        // With no value parameters there is no last one to inspect.
        if (parameters.isEmpty()) {
            return "must have a value parameter";
        }
        KotlinType type = ((ValueParameter) parameters.get(parameters.size() - 1)).getType();
        // A parameter whose type is null passes.
        return type != null && type.isMarkedNullable() ? "last parameter should not be nullable" : null;
    };

    private LambdaTable() {
    }
}
