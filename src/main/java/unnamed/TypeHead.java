/*
 * A TypeConstructor with no added members; TypeOps and UsbUtils cast constructors to it.
 */
package unnamed;

public interface TypeHead extends TypeConstructor {
}
