package unnamed;

/**
 * The same read failure as InvalidMessageException, under the name ProtoUtil uses.
 */
public class InvalidProtocolException extends InvalidMessageException {
    public InvalidProtocolException(String message) {
        super(message);
    }
}
