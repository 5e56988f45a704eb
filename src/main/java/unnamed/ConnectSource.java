package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * A Bluetooth LE device as found by its address, with the name it advertises.
 */
public final class ConnectSource {
    public final BluetoothDevice device;
    public final String name;

    public ConnectSource(BluetoothDevice device) {
        this.device = device;
        this.name = device.getName();
    }
}
