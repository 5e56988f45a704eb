/*
 * A DeclarationDescriptor that adds no members, usable only as a narrower type.
 */
package unnamed;

public interface DeclarationContainer extends DeclarationDescriptor {
}
