package unnamed;

import android.hardware.usb.UsbDevice;

/**
 * The USB host device a discovered printer is attached as.
 */
public final class DevicePort {
    public final UsbDevice device;

    public DevicePort(UsbDevice device) {
        this.device = device;
    }
}
