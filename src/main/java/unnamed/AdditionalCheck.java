package unnamed;

/**
 * A check beyond the listed ones: gives the failure text, or null when the member passes.
 * PAIRED_HASH_CODE and VALUE_PROPERTY_IN_PLACE need a return type; MAP_SIZE needs no value
 * parameters.
 */
public final class AdditionalCheck implements UnaryFunction {
    public static final AdditionalCheck PAIRED_HASH_CODE = new AdditionalCheck(SharedInstances.RETURN_TYPE);
    public static final AdditionalCheck MAP_SIZE = new AdditionalCheck(ParameterArityCheck.NO_VALUE_PARAMETERS);
    public static final AdditionalCheck VALUE_PROPERTY_IN_PLACE = new AdditionalCheck(SharedInstances.RETURN_TYPE);

    public final MemberCheck check;

    AdditionalCheck(MemberCheck check) {
        this.check = check;
    }

    @Override
    public Object invoke(Object value) {
        return check.check((CallableDescriptor) value) ? null : check.getDescription();
    }
}
