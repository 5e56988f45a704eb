package unnamed;

import android.hardware.usb.UsbAccessory;

/**
 * The USB accessory a discovered printer is attached as.
 */
public final class AccessoryPort {
    public final UsbAccessory accessory;

    public AccessoryPort(UsbAccessory accessory) {
        this.accessory = accessory;
    }
}
