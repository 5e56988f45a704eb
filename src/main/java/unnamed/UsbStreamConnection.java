package unnamed;

/**
 * The printer connection over a USB host device in stream mode.
 */
public final class UsbStreamConnection extends UsbConnection {
    public UsbStreamConnection(UsbHostDevice device) {
        super(device, 3);
    }
}
