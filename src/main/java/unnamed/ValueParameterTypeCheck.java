/*
 * Singleton check that passes a callable only if none of its value parameters has a null type; a
 * callable with no parameters passes.
 */
package unnamed;

/** Every value parameter has a type. */
public final class ValueParameterTypeCheck extends CheckBase {
    public static final ValueParameterTypeCheck INSTANCE = new ValueParameterTypeCheck();

    private ValueParameterTypeCheck() {
        super("should not have parameters without a type", 1);
    }

    @Override
    public boolean check(CallableDescriptor descriptor) {
        for (Object parameter : descriptor.getValueParameters()) {
            if (((ValueParameter) parameter).getType() == null) {
                // Stops at the first untyped parameter.
                return false;
            }
        }
        return true;
    }
}
