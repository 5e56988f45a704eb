/*
 * A ClassNode subtype that adds no members of its own.
 */
package unnamed;

public interface ClassDescriptor extends ClassNode {
}
