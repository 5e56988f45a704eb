package unnamed;

/**
 * A property: val or var, and its type.
 */
public interface PropertyDeclaration extends CallableDeclaration, Named {
    boolean isVar();

    KotlinType type();
}
