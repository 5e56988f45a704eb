package unnamed;

/**
 * Gives the argument that replaces a type constructor, or null when it stays.
 */
public abstract class ArgumentSubstitution {
    public abstract TypeArgument get(TypeConstructor key);
}
