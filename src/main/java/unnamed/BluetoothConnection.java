package unnamed;

/**
 * The printer connection over Bluetooth RFCOMM.
 */
public final class BluetoothConnection extends UsbConnection {
    public BluetoothConnection(BluetoothTransport device, int mode) {
        super(device, mode);
    }
}
