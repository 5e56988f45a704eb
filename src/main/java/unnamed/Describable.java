/*
 * Anything that can render itself as a text description through describe.
 */
package unnamed;

public interface Describable {
    String describe();
}
