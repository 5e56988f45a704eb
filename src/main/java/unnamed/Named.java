package unnamed;

/**
 * Anything with a name.
 */
public interface Named {
    Identifier getName();
}
