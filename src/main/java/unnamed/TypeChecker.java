package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A check or substitution applied to types. DEFAULT is the empty one: it gives back what it gets.
 */
public abstract class TypeChecker {
    public static final TypeChecker DEFAULT = new TypeChecker() {
        @Override
        public Object transform(CheckContext context) {
            return context;
        }
    };

    // The alias expander's bounds check of a substituted type; nothing is reported here.
    public static void check(KotlinType type) {
        type.getClass();
    }

    /** What substitute replaces types by; null for none. */
    public final ArgumentSubstitution substitution;

    public TypeChecker() {
        this(null);
    }

    public TypeChecker(ArgumentSubstitution substitution) {
        this.substitution = substitution;
    }

    /**
     * The type with each type whose constructor the substitution maps replaced by its argument's
     * type (nullable where the replaced type was), the arguments of a simple type included.
     */
    public KotlinType substitute(KotlinType type) {
        TypeArgument replacement = substitution == null ? null : substitution.get(type.getConstructor());
        if (replacement != null && !replacement.isStar()) {
            return TypeChecks.makeNullableType(replacement.type(), type.isMarkedNullable());
        }
        if (substitution == null || type.getArguments().isEmpty() || !(type.unwrap() instanceof SimpleKotlinType)) {
            return type;
        }
        List arguments = new ArrayList();
        for (Object next : type.getArguments()) {
            TypeArgument argument = (TypeArgument) next;
            arguments.add(argument.isStar() ? argument : new TypeArgImpl(argument.variance(), substitute(argument.type())));
        }
        return TypeOps.replace((SimpleKotlinType) type.unwrap(), arguments, null, 2);
    }

    public abstract Object transform(CheckContext context);
}
