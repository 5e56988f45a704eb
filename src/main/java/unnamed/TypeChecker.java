package unnamed;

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

    public KotlinType substitute(KotlinType type) {
        return type;
    }

    public abstract Object transform(CheckContext context);
}
