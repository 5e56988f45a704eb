package unnamed;

/**
 * The interface a discovery needs is not available.
 */
public final class PrinterUnavailableException extends PrinterBaseException {
    public PrinterUnavailableException(String message) {
        super(message);
    }
}
