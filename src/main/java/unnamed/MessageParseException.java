package unnamed;

/**
 * The same read failure as InvalidMessageException, under the name the message builders use.
 */
public class MessageParseException extends InvalidMessageException {
    public MessageParseException(String message) {
        super(message);
    }
}
