/*
 * Turns Android GATT callbacks into updates on one shared GattConnection. Connection, MTU,
 * service-discovery and descriptor events move its numeric connectionState. Notified
 * characteristic values are appended to its received buffer. A completed characteristic write
 * stores its status and releases writeLock for the thread waiting on that write. Descriptor writes
 * are chained, so notifications for pendingCharacteristics are enabled one characteristic per
 * onDescriptorWrite completion.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import java.util.List;
import java.util.UUID;

public final class BleGattCallback extends BluetoothGattCallback {

    public final GattConnection connection;

    public BleGattCallback(GattConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // from API 33 on, values arrive through the three-argument callback
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] value = null;
            if (characteristic != null) {
                value = characteristic.getValue();
            }
            UUID uuid = characteristic != null ? characteristic.getUuid() : null;
            if (value != null && uuid != null) {
                // Only the value is appended. The UUID is checked for null but not used to filter,
                // so values from any characteristic land in the same buffer.
                this.connection.received.append(ByteUtils.toByteList(value));
            }
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        // characteristicIndex is advanced first, then compared to the list size. With three
        // pending characteristics, completions move it to 1 and 2, writing those descriptors. The
        // third completion moves it to 3, which ends the chain.
        int nextIndex = this.connection.characteristicIndex + 1;
        this.connection.characteristicIndex = nextIndex;
        List<?> characteristics = this.connection.pendingCharacteristics;
        if (nextIndex < characteristics.size()) {
            List<?> pending = this.connection.pendingCharacteristics;
            Object next = pending.get(this.connection.characteristicIndex);
            BluetoothGattCharacteristic nextCharacteristic = (BluetoothGattCharacteristic) next;
            if (gatt != null) {
                // Notifications are enabled locally with setCharacteristicNotification and on the
                // peripheral by writing the configuration descriptor. That write's completion
                // calls back into this method for the next index.
                gatt.setCharacteristicNotification(nextCharacteristic, true);
            }
            BluetoothGattDescriptor nextDescriptor = nextCharacteristic.getDescriptor(GattConnection.CCCD_UUID);
            nextDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (gatt != null) {
                // Without a gatt no write is issued and no further callback arrives, so the chain
                // stops before state 8 is set.
                gatt.writeDescriptor(nextDescriptor);
                return;
            }
            return;
        }
        // Reached once the index passes the last pending characteristic, including when the list
        // is empty.
        this.connection.connectionState = 8;
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // A failed discovery leaves the state unchanged.
            this.connection.connectionState = 6;
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        GattConnection connection = this.connection;
        connection.notifyState = status;
        // notifyState is stored before writeLock is released, so the waiter reads this write's
        // status. A write that timed out has released it already.
        if (connection.writeLock.isLocked()) {
            connection.writeLock.unlock();
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        GattConnection gattConnection = this.connection;
        // Any transition other than to connected or disconnected leaves the state alone.
        if (newState != BluetoothProfile.STATE_DISCONNECTED) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gattConnection.connectionState = 4;
            }
            return;
        }
        // A disconnect with status 133 closes the gatt handle and keeps connectionState. Any other
        // status sets 3, or 10 when the state was 9.
        if (status != 133) {
            gattConnection.connectionState = gattConnection.connectionState != 9 ? 3 : 10;
        } else {
            if (gatt != null) {
                gatt.close();
            }
        }
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            GattConnection connection = this.connection;
            // A failed MTU request keeps both the old mtu and the old state.
            connection.mtu = mtu;
            connection.connectionState = 5;
        }
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        super.onCharacteristicChanged(gatt, characteristic, value);
        // On API 33 and later this is the only overload that appends, because the two-argument one
        // is guarded by the version check.
        this.connection.received.append(ByteUtils.toByteList(value));
    }
}
