/*
 * Marker interface: it declares nothing beyond what DeclarationDescriptor already has.
 */
package unnamed;

public interface ContainingDeclaration extends DeclarationDescriptor {
}
