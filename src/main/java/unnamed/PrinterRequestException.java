package unnamed;

/**
 * A request to the printer timed out or gave no usable result.
 */
public class PrinterRequestException extends PrinterBaseException {
    public PrinterRequestException(String message) {
        super(message);
    }
}
