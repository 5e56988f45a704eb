package unnamed;

/**
 * A check beyond the listed ones: gives the failure text, or null when the member passes.
 * PAIRED_HASH_CODE and VALUE_PROPERTY_IN_PLACE need a return type; MAP_SIZE needs no value
 * parameters.
 */
public final class AdditionalCheck implements UnaryFunction {
    public static final AdditionalCheck PAIRED_HASH_CODE = new AdditionalCheck(0, "must have a return type");
    public static final AdditionalCheck MAP_SIZE = new AdditionalCheck(1, "must have no value parameters");
    public static final AdditionalCheck VALUE_PROPERTY_IN_PLACE = new AdditionalCheck(0, "must have a return type");

    public final int kind;
    public final String message;

    AdditionalCheck(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public Object invoke(Object value) {
        CallableDescriptor descriptor = (CallableDescriptor) value;
        boolean passes = kind == 0 ? descriptor.getReturnType() != null : descriptor.getValueParameters().isEmpty();
        return passes ? null : message;
    }
}
