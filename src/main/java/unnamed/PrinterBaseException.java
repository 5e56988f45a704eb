package unnamed;

/**
 * Base of the printer errors. Unchecked, so the sneaky rethrows and catches around calls that
 * declare nothing compile. errorCode tells the kind of failure; it stays None unless set.
 */
public class PrinterBaseException extends RuntimeException {
    public PrinterError errorCode = PrinterError.None;

    public PrinterBaseException(String message) {
        super(message);
    }
}
