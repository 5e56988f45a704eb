package unnamed;

public final class KnownNames {
    // The name of a function type's invoke operator.
    public static final Identifier FUNCTION = Identifier.of("invoke");

    private KnownNames() {
    }
}
