package unnamed;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;

/**
 * Works out the model of a USB printer from the product name (host device) or the model name
 * (accessory) it reports, by the USB patterns of the model table; the command set is the
 * model's series.
 */
public final class DeviceResolver extends PrinterInfoLoader {
    public final Context context;

    public DeviceResolver(AbstractDevice device, Context context) {
        super(device);
        this.context = context;
    }

    @Override
    public AbstractDevice getConnection() {
        return device;
    }

    @Override
    public void load(int timeoutMillis) {
        String name = null;
        if (device instanceof UsbHostDevice) {
            UsbDevice usbDevice = ((UsbHostDevice) device).device;
            name = usbDevice == null ? null : usbDevice.getProductName();
        } else if (device instanceof AoaDevice) {
            UsbAccessory accessory = ((AoaDevice) device).accessory;
            name = accessory == null ? null : accessory.getModel();
        }
        PrinterModel found = EventBus.findModel(name == null ? "" : name);
        this.model = found;
        this.commandSet = ModelLookup.commandSetOf(found.modelId);
    }
}
