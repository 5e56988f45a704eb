package unnamed;

/**
 * The printer connection over the raw TCP port of a LAN printer; lanMode is the model's setting.
 */
public final class LanConnection extends UsbConnection {
    public final boolean lanMode;

    public LanConnection(SocketDevice device, boolean lanMode) {
        super(device, 1);
        this.lanMode = lanMode;
    }
}
