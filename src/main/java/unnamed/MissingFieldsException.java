package unnamed;

/**
 * A message was built or read without all of its required fields.
 */
public class MissingFieldsException extends RuntimeException {
    public MissingFieldsException() {
        super("Message was missing required fields.");
    }
}
