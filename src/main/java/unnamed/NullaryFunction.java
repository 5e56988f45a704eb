/*
 * A Producer under another name, adding no members of its own.
 */
package unnamed;

public interface NullaryFunction extends Producer {
}
