/*
 * A property-like one-argument function that exposes its root and a keyed get.
 */
package unnamed;

public interface ValueProvider2 extends PropertyLike, UnaryFunction {

    PropertyRoot getRoot();

    Object get(Object key);
}
