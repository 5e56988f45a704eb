package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Kind 0: the first type is a strict subtype of the second. Kind 1: the two types are equal under
 * the given checker context.
 */
public final class SupertypePredicate extends Lambda implements TwoArgFunction {
    public final int kind;
    public final Object context;

    public SupertypePredicate(int arity, int kind, Object context) {
        super(arity);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke(Object first, Object second) {
        KotlinType a = (KotlinType) first;
        KotlinType b = (KotlinType) second;
        if (kind == 0) {
            TypeCheckerContext checker = TypeCheckerContexts.DEFAULT;
            return Boolean.valueOf(checker.isSubtypeOf(a, b) && !checker.isSubtypeOf(b, a));
        }
        return Boolean.valueOf(((TypeCheckerContext) context).equalTypes(a, b));
    }
}
