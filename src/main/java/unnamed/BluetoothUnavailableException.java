package unnamed;

/**
 * Bluetooth is off or absent.
 */
public final class BluetoothUnavailableException extends PrinterBaseException {
    public BluetoothUnavailableException(String message) {
        super(message);
    }
}
