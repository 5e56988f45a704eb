package unnamed;

/**
 * The default checker: a nullable type is never a subtype of a not-null one; otherwise a type is
 * a subtype of each part of an intersection it is below, of a type with its own constructor and
 * equal arguments, and of everything its constructor's supertypes are below.
 */
public final class TypeCheckerContexts {
    public static final TypeCheckerContext DEFAULT = new TypeCheckerContext() {
        @Override
        public boolean isSubtypeOf(KotlinType subtype, KotlinType supertype) {
            if (subtype.isMarkedNullable() && !supertype.isMarkedNullable()) {
                return false;
            }
            if (supertype.getConstructor() instanceof IntersectionTypeConstructor) {
                for (Object part : supertype.getConstructor().getSupertypes()) {
                    if (!isSubtypeOf(subtype, (KotlinType) part)) {
                        return false;
                    }
                }
                return true;
            }
            if (subtype.getConstructor().equals(supertype.getConstructor())) {
                return subtype.getArguments().equals(supertype.getArguments());
            }
            for (Object next : subtype.getConstructor().getSupertypes()) {
                KotlinType parent = (KotlinType) next;
                if (isSubtypeOf(subtype.isMarkedNullable() ? parent.unwrap().copyNullable(true) : parent, supertype)) {
                    return true;
                }
            }
            return false;
        }
    };

    private TypeCheckerContexts() {
    }
}
