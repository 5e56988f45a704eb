/*
 * Narrows the parent's return type, so a chain of parents stays DeclarationInfo.
 */
package unnamed;

public interface DeclarationInfo extends DeclarationDescriptor {
    @Override
    DeclarationInfo getContainingDeclaration();
}
