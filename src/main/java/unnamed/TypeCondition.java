package unnamed;

/**
 * Type predicates. BOUND_CHECK holds for a raw type: a flexible type whose lower bound gives its
 * constructor fewer arguments than it has parameters.
 */
public final class TypeCondition {
    public static final UnaryFunction BOUND_CHECK = new UnaryFunction() {
        @Override
        public Object invoke(Object type) {
            if (!(type instanceof FlexibleType)) {
                return Boolean.FALSE;
            }
            SimpleKotlinType lower = ((FlexibleType) type).lower;
            return Boolean.valueOf(lower.getArguments().size() < lower.getConstructor().parameters().size());
        }
    };

    private TypeCondition() {
    }
}
