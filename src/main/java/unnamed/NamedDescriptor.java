/*
 * A Named type that adds no members beyond getName.
 */
package unnamed;

public interface NamedDescriptor extends Named {
}
