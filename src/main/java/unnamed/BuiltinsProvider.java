/*
 * A BuiltIns subtype that adds no members of its own.
 */
package unnamed;

public interface BuiltinsProvider extends BuiltIns {
}
