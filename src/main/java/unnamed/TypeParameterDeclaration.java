/*
 * A TypeParam subtype that declares no members of its own.
 */
package unnamed;

public interface TypeParameterDeclaration extends TypeParam {
}
