package unnamed;

import android.content.Context;

import com.starmicronics.stario10.InterfaceType;

/**
 * Looks a device up by its identifier without opening it: a bonded Bluetooth device, or a LAN
 * printer through the search.
 */
public final class DeviceSearcher {
    private DeviceSearcher() {
    }

    public static Object search(String name, Context context, DeviceSearchRequest request, int timeout) {
        AbstractDevice device = request.interfaceType == InterfaceType.Bluetooth
                ? new BluetoothTransport(name) : new SocketDevice(name, 9100);
        device.scan(timeout);
        SearchResult result = new SearchResult(0);
        result.identifiers = device.getIdentifiers();
        return result;
    }
}
