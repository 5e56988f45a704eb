/*
 * Checks the value-parameter count of a callable: variant 0 needs none, 1 needs exactly one, any
 * other exactly two; the two shared instances use variants 0 and 1.
 */
package unnamed;

public final class ParameterArityCheck extends CheckBase {
    public static final ParameterArityCheck NO_VALUE_PARAMETERS = new ParameterArityCheck("must have no value parameters", 0);
    public static final ParameterArityCheck SINGLE_VALUE_PARAMETER = new ParameterArityCheck("must have a single value parameter", 1);
    public final int variant;

    public ParameterArityCheck(String str, int i2) {
        super(str, 1);
        this.variant = i2;
    }

    @Override
    public final boolean check(CallableDescriptor descriptor) {
        switch (this.variant) {
            case 0:
                return descriptor.getValueParameters().isEmpty();
            case 1:
                return descriptor.getValueParameters().size() == 1;
            default:
                // A variant other than 0 or 1 given to the constructor lands here and requires
                // exactly two.
                return descriptor.getValueParameters().size() == 2;
        }
    }
}
