package unnamed;

/**
 * A failure reported by or about the device. The status is the reply that was seen last, if any.
 */
public class DeviceException extends PrinterBaseException {
    public final Object status;

    public DeviceException(String message) {
        this(message, null, 0);
    }

    // mask: the Kotlin default-argument mask of the original call; it carries no data.
    public DeviceException(String message, Object status, int mask) {
        super(message);
        this.status = status;
    }
}
