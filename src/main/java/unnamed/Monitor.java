/*
 * A Callback under another name, adding no members of its own.
 */
package unnamed;

public interface Monitor extends Callback {
}
