package unnamed;

/**
 * The provider of the default type checker; its context is TypeCheckerContexts.DEFAULT.
 */
public final class TypeCheckerProvider {
    public static final TypeCheckerProvider INSTANCE = new TypeCheckerProvider();

    private TypeCheckerProvider() {
    }
}
