package unnamed;

/**
 * The printer did not answer a command as expected, e.g. "Bad response from device.".
 */
public class PrinterInitException extends PrinterCommandException {
    public PrinterInitException(String message) {
        super(message);
    }
}
