/*
 * Writes a characteristic with the default write type through the API 33 overload, which returns a
 * status code as an int. That overload does not exist on older releases.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * The characteristic write of API 33 and later.
 */
public final class GattCompat {
    private GattCompat() {
    }

    public static int writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        return gatt.writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }
}
