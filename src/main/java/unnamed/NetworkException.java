package unnamed;

/**
 * No network interface is up.
 */
public final class NetworkException extends PrinterBaseException {
    public NetworkException(String message) {
        super(message);
    }
}
