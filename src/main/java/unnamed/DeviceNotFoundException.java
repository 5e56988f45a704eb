package unnamed;

/**
 * No device matches the identifier.
 */
public final class DeviceNotFoundException extends PrinterBaseException {
    public DeviceNotFoundException(String message) {
        super(message);
    }
}
