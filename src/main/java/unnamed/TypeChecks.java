package unnamed;

/**
 * Nullability copies, star projections and a search through a type and its arguments.
 */
public final class TypeChecks {
    private TypeChecks() {
    }

    // Makes the type nullable when asked; otherwise it is left as it is.
    public static SimpleKotlinType makeNullable(SimpleKotlinType type, boolean nullable) {
        return nullable ? type.withNullability(true) : type;
    }

    public static KotlinType makeNullableType(KotlinType type, boolean nullable) {
        return nullable ? type.unwrap().copyNullable(true) : type;
    }

    public static TypeArgument starProjection(TypeParam parameter) {
        return TypeArgImpl.starOf(parameter);
    }

    // True if the predicate holds for the type, a flexible bound, or any non-star argument's type.
    public static boolean contains(KotlinType type, UnaryFunction predicate, Object unused) {
        if (type == null) {
            return false;
        }
        ExpandedType unwrapped = type.unwrap();
        if (((Boolean) predicate.invoke(unwrapped)).booleanValue()) {
            return true;
        }
        if (unwrapped instanceof FlexibleType) {
            FlexibleType flexible = (FlexibleType) unwrapped;
            return contains(flexible.lower, predicate, unused) || contains(flexible.upper, predicate, unused);
        }
        for (Object argument : unwrapped.getArguments()) {
            TypeArgument typeArgument = (TypeArgument) argument;
            if (!typeArgument.isStar() && contains(typeArgument.type(), predicate, unused)) {
                return true;
            }
        }
        return false;
    }
}
