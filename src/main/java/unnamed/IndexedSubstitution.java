/*
 * Maps a type constructor to an argument. It scans the parameters for one whose type head equals
 * the key and returns the argument at the same index.
 */
package unnamed;

/**
 * A substitution that pairs parameters with arguments by position.
 */
public final class IndexedSubstitution extends ArgumentSubstitution {
    public final TypeParam[] parameters;
    public final TypeArgument[] arguments;
    public final boolean approximateContravariantCapturedTypes;

    public IndexedSubstitution(TypeParam[] parameters, TypeArgument[] arguments, boolean approximateContravariantCapturedTypes) {
        this.parameters = parameters;
        this.arguments = arguments;
        this.approximateContravariantCapturedTypes = approximateContravariantCapturedTypes;
    }

    @Override
    public TypeArgument get(TypeConstructor key) {
        // The loop stops at the shorter array. A parameter with no argument therefore maps to
        // null, and so does a key that matches no parameter.
        for (int i = 0; i < parameters.length && i < arguments.length; i++) {
            // If two parameters share a head, the first one wins.
            if (parameters[i].typeHead().equals(key)) {
                return arguments[i];
            }
        }
        return null;
    }
}
