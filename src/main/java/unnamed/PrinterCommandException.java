package unnamed;

/**
 * A command exchange with the printer failed: the reply was bad or missing.
 */
public class PrinterCommandException extends PrinterBaseException {
    public PrinterCommandException(String message) {
        super(message);
    }
}
