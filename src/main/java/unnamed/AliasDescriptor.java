package unnamed;

/**
 * A type alias: its own constructor (whose parameters are the alias's) and the type it stands for.
 */
public interface AliasDescriptor extends Named {
    KotlinType underlyingType();

    TypeConstructor getHead();
}
