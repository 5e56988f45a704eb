/*
 * The calls go in order: checkAvailable tests the adapter, connect resolves the device, and open
 * sets up GATT. Because gatt is assigned only at the end of open, isOpen, write and the reads all
 * depend on open having fully succeeded. close clears gatt before tearing the connection down.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Range;

import com.starmicronics.stario10.InterfaceType;

import java.util.ArrayList;
import java.util.List;

/**
 * A printer reached over Bluetooth LE by its address. discover finds the device, open connects
 * GATT and subscribes to the first notifying characteristic; writes go to the first writable
 * one, and notified bytes collect in the connection's buffer.
 */
public final class ContextConnection extends AbstractDevice {
    public final Context context;
    public ConnectSource device;
    public GattConnection gatt;
    public BluetoothGattCharacteristic output;

    public ContextConnection(Context context, String identifier) {
        super(identifier);
        this.context = context;
    }

    @Override
    public InterfaceType getInterfaceType() {
        return InterfaceType.BluetoothLE;
    }

    @Override
    public ArrayList getIdentifiers() {
        ArrayList identifiers = new ArrayList();
        identifiers.add(identifier);
        return identifiers;
    }

    @Override
    public void checkAvailable() {
        // A missing manager, a missing adapter and a disabled adapter all raise the same
        // DeviceException, with the code BluetoothUnavailable.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null || manager.getAdapter() == null || !manager.getAdapter().isEnabled()) {
            DeviceException error = new DeviceException("Bluetooth unavailable.");
            error.errorCode = PrinterError.BluetoothUnavailable;
            throw error;
        }
    }

    @Override
    public void connect(int timeout) {
        // The device is resolved only on the first call; later calls keep the earlier
        // ConnectSource, whose name was read when it was made.
        if (device == null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            device = new ConnectSource(manager.getAdapter().getRemoteDevice(identifier));
        }
    }

    @Override
    public void open(int timeout) {
        // The time spent connecting is subtracted from the timeout given for enabling
        // notifications. For example, a timeout of 10000 with 3000 elapsed leaves 7000, and the
        // result can be zero or negative if the connect step used up the whole timeout.
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        GattConnection connection = new GattConnection(device.device, context);
        connection.connect(timeout);
        ArrayList notifying = new ArrayList();
        for (BluetoothGattService service : connection.gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                int properties = characteristic.getProperties();
                // The first characteristic in service order that allows write or
                // write-without-response becomes the output; the null check makes later matches
                // ignored.
                if (output == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    output = characteristic;
                }
                // At most one characteristic goes into the list, the first one that can notify; if
                // none can, the list stays empty.
                if (notifying.isEmpty() && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    notifying.add(characteristic);
                }
            }
        }
        // With no writable characteristic, the GATT connection is closed before throwing so it is
        // not left open. The gatt field also stays null, so isOpen stays false.
        if (output == null) {
            connection.gatt.close();
            throw new DeviceException("Open failed.");
        }
        connection.enableNotifications(notifying, timeout - (int) stopwatch.elapsed());
        // This assignment comes last, so an exception from connect or enableNotifications leaves
        // the object reporting that it is not open.
        gatt = connection;
    }

    @Override
    public boolean isOpen() {
        return gatt != null;
    }

    @Override
    public void write(int timeout, List data) {
        if (gatt == null) {
            // Writing before open, or after close, fails with a DeviceException.
            throw new DeviceException(PacketBuilder.notOpenMessage());
        }
        gatt.writeCharacteristic(data, output, timeout);
    }

    @Override
    public List readResponse() {
        // When there is no connection, this returns a new empty list instead of reading a buffer.
        return gatt == null ? new ArrayList() : gatt.received.contents();
    }

    @Override
    public List readRange(Range range) {
        // This needs an open connection: with gatt null, it throws NullPointerException.
        return gatt.received.readRange(range);
    }

    @Override
    public List readBytes(int maxBytes) {
        return gatt == null ? new ArrayList() : gatt.received.drain(maxBytes);
    }

    @Override
    public void close() {
        // gatt is cleared first, so isOpen turns false at once. A second close, or a close on an
        // object that was never opened, finds null and does nothing.
        GattConnection connection = gatt;
        gatt = null;
        if (connection != null && connection.gatt != null) {
            connection.gatt.disconnect();
            connection.gatt.close();
        }
    }
}
