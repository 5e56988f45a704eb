package unnamed;

/**
 * An error reply of a channel: a code, a message and optional details.
 */
public final class FlutterError extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
