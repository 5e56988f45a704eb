package unnamed;

/**
 * A declaration inside another one.
 */
public interface DeclarationDescriptor {
    DeclarationDescriptor getContainingDeclaration();
}
