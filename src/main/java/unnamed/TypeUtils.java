package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Static helpers: attached USB devices, bonded Bluetooth devices, address formats, descriptors. */
public final class TypeUtils {
    private TypeUtils() {
    }

    /** The attached USB devices, or an empty list. */
    public static List devices(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        return manager == null ? Collections.emptyList() : new ArrayList(manager.getDeviceList().values());
    }

    /** The devices bonded with the default Bluetooth adapter, or an empty set. */
    public static Set bondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set devices = adapter == null ? null : adapter.getBondedDevices();
        return devices == null ? Collections.emptySet() : devices;
    }

    /** A MAC-shaped address without separators and in upper case; anything else as it is. */
    public static String formatMac(String address) {
        if (RegexUtils.matches("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$", address)) {
            return address.replace(":", "").replace("-", "").toUpperCase(Locale.ROOT);
        }
        return address;
    }
}
