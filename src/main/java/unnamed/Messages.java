package unnamed;

import android.hardware.usb.UsbDevice;

import java.net.NetworkInterface;
import java.util.List;

/**
 * Device lookups used by the discoverers.
 */
public final class Messages {
    private Messages() {
    }

    public static List<NetworkInterface> networkInterfaces() {
        return PacketBuilder.activeInterfaces();
    }

    /** The device's serial number; reading it may need USB permission and throw. */
    public static String serialNumberOf(UsbDevice device) {
        return device.getSerialNumber();
    }
}
