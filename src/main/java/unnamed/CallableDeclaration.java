/*
 * A Descriptor subtype that declares no members of its own.
 */
package unnamed;

public interface CallableDeclaration extends Descriptor {
}
