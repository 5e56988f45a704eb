package unnamed;

/**
 * Shared instances: the return and varargs checks of builtin members, the empty annotation set,
 * and the device factory.
 */
public final class SharedInstances {
    /** Has a return type. */
    public static final MemberCheck RETURN_TYPE = new CheckBase("must have a return type", 1) {
        @Override
        public boolean check(CallableDescriptor descriptor) {
            return descriptor.getReturnType() != null;
        }
    };
    /** Returns Boolean. */
    public static final MemberCheck BOOLEAN_OUTPUT = new CheckBase("must return Boolean", 1) {
        @Override
        public boolean check(CallableDescriptor descriptor) {
            KotlinType type = descriptor.getReturnType();
            Object classifier = type == null ? null : type.getConstructor().classifier();
            return classifier instanceof Named && "Boolean".equals(((Named) classifier).getName().text) && !type.isMarkedNullable();
        }
    };
    /** Has no vararg parameter: each parameter's vararg element type is null. */
    public static final MemberCheck NULL_EXPECTED_VARARGS = new CheckBase("must have no vararg parameter", 1) {
        @Override
        public boolean check(CallableDescriptor descriptor) {
            for (Object parameter : descriptor.getValueParameters()) {
                if (parameter instanceof ParameterDescriptor && ((ParameterDescriptor) parameter).ownerAnnotations != null) {
                    return false;
                }
            }
            return true;
        }
    };
    public static final AnnotationSet EMPTY_ANNOTATIONS = RecordSets.EMPTY;
    public static final PaperSize deviceFactory = PaperSize.instance;

    private SharedInstances() {
    }
}
