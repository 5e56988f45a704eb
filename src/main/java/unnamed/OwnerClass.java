/*
 * A ClassNode subtype that adds nothing beyond what ClassNode declares.
 */
package unnamed;

public interface OwnerClass extends ClassNode {
}
