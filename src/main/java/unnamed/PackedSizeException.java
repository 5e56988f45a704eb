package unnamed;

/** A packed value (such as a reply's size field) that was not there. */
public class PackedSizeException extends PrinterBaseException {
    public PackedSizeException(String message) {
        super(message);
    }
}
