/*
 * Unchecked IllegalStateException that carries only a message.
 */
package unnamed;

public class InvalidModuleException extends IllegalStateException {
    public InvalidModuleException(String message) {
        super(message);
    }
}
