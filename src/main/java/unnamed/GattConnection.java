/*
 * Drives one Bluetooth LE GATT link as a blocking state machine. Each method starts an
 * asynchronous GATT operation, then polls connectionState, writeLock or notifyState every 10 ms
 * until another thread, such as the BleGattCallback built over this object, changes them or a
 * timeout passes. connect steps through states 2 to 6, checkCharacteristics sets 7, and
 * enableNotifications waits for 8. Failures are thrown unchecked through sneakyThrow; timeouts in
 * connect and enableNotifications are also reported to EventBus with a numeric code.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class GattConnection {

    /**
     * The standard Client Characteristic Configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it turns notifications on for its characteristic.
     */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public final Context appContext;
    public final BluetoothDevice device;
    public final ReceiveBuffer received;
    public final BleGattCallback callback;
    /**
     * A progress marker also written by other threads. 1 is the initial state, 2 is set by
     * connect, 3 makes connect retry, 4 and 5 let connect move on, 6 ends connect, 7 is set by
     * checkCharacteristics, and 8 ends enableNotifications.
     */
    public int connectionState;
    public BluetoothGatt gatt;
    public int mtu;
    /**
     * enableNotifications resets this to 0 and stores its list in pendingCharacteristics, but it
     * enables only element 0 itself.
     */
    public int characteristicIndex;
    public ArrayList pendingCharacteristics;
    /**
     * Allows one write at a time; writeCharacteristic must acquire it before sending.
     */
    public final Mutex writeLock;
    public int notifyState;

    public GattConnection(BluetoothDevice device, Context appContext) {
        appContext.getClass();
        this.device = device;
        this.appContext = appContext;
        this.received = new ReceiveBuffer();
        this.connectionState = 1;
        this.mtu = 251;
        this.pendingCharacteristics = new ArrayList();
        this.writeLock = new Mutex();
        this.callback = new BleGattCallback(this);
    }

    /**
     * All waits share one stopwatch, so timeoutMs limits the whole open; on timeout gatt is
     * closed and the error is reported with code 7, 8 or 9.
     */
    public final void connect(int timeoutMs) {
        try {
            BluetoothGatt gatt;
            final Stopwatch watch = new Stopwatch();
            watch.start();
            this.connectionState = 2;
            this.gatt = this.device.connectGatt(this.appContext, false, this.callback, BluetoothDevice.TRANSPORT_LE);
            // Example: with timeoutMs 5000, if state 4 is reached at 3000 ms, only 2000 ms remain
            // for the MTU exchange and discovery together, because elapsed time is never reset.
            while (this.connectionState != 4) {
                if (timeoutMs < watch.elapsedMillis()) {
                    gatt = this.gatt;
                    if (gatt != null) {
                        gatt.close();
                    }
                    final DeviceException err = new DeviceException("Open failed.");
                    EventBus.of(this).report(new ErrorMessageSupplier(err, 7));
                    throw err;
                }
                // In state 3 the attempt is repeated: the state goes back to 2 and, after 500 ms,
                // connectGatt opens a new gatt, still within the same overall timeout.
                if (this.connectionState == 3) {
                    this.connectionState = 2;
                    Thread.sleep(500);
                    gatt = this.device.connectGatt(this.appContext, false, this.callback, BluetoothDevice.TRANSPORT_LE);
                    this.gatt = gatt;
                }
                Thread.sleep(10);
            }
            Thread.sleep(100);
            gatt = this.gatt;
            if (gatt != null) {
                // The request uses the literal 251, the same value the mtu field starts at; state
                // 5 is awaited next.
                gatt.requestMtu(251);
            }
            while (this.connectionState != 5) {
                if (timeoutMs < watch.elapsedMillis()) {
                    gatt = this.gatt;
                    if (gatt != null) {
                        gatt.close();
                    }
                    final DeviceException err = new DeviceException("Open failed.");
                    EventBus.of(this).report(new ErrorMessageSupplier(err, 8));
                    throw err;
                }
                Thread.sleep(10);
            }
            // Service discovery follows the MTU exchange; the callback sets state 6 when done.
            gatt = this.gatt;
            if (gatt != null) {
                gatt.discoverServices();
            }
            while (this.connectionState != 6) {
                if (timeoutMs < watch.elapsedMillis()) {
                    gatt = this.gatt;
                    if (gatt != null) {
                        gatt.close();
                    }
                    final DeviceException err = new DeviceException("Open failed.");
                    EventBus.of(this).report(new ErrorMessageSupplier(err, 9));
                    throw err;
                }
                Thread.sleep(10);
            }
        } catch (Throwable thrown) {
            // The caught Throwable, including InterruptedException from the sleeps, is rethrown as
            // it is without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public final void enableNotifications(ArrayList characteristics, int timeoutMs) {
        try {
            final long startTime = System.currentTimeMillis();
            this.pendingCharacteristics = characteristics;
            this.characteristicIndex = 0;
            // An empty list writes nothing, yet the loop below still waits for state 8 and fails
            // with code 11 if it never comes.
            if (!characteristics.isEmpty()) {
                final BluetoothGatt gatt = this.gatt;
                final Object item = this.pendingCharacteristics.get(this.characteristicIndex);
                item.getClass();
                final BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) item;
                if (gatt != null) {
                    gatt.setCharacteristicNotification(characteristic, true);
                }
                // Notifications are enabled both locally, with setCharacteristicNotification, and
                // on the device, by writing the configuration descriptor.
                final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD_UUID);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (gatt != null) {
                    gatt.writeDescriptor(descriptor);
                }
            }
            // Timing here uses wall-clock milliseconds from System.currentTimeMillis rather than a
            // Stopwatch, so a change to the system clock alters the measured time.
            while (this.connectionState != 8) {
                long elapsed = 0L;
                if (startTime >= 0L) {
                    elapsed = System.currentTimeMillis() - startTime;
                }
                if (timeoutMs < elapsed) {
                    final DeviceException err = new DeviceException("Open failed.");
                    EventBus.of(this).report(new ErrorMessageSupplier(err, 11));
                    throw err;
                }
                Thread.sleep(10);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void writeCharacteristic(List data, BluetoothGattCharacteristic characteristic,
            int timeoutMs) {
        try {
            data.getClass();
            characteristic.getClass();
            final Stopwatch watch = new Stopwatch();
            watch.start();
            // Waiting for the lock and waiting for completion share one stopwatch: with timeoutMs
            // 1000, a lock taken at 700 ms leaves 300 ms for the write to complete.
            while (true) {
                final Mutex lock = this.writeLock;
                if (lock.tryLock()) {
                    // Clearing notifyState before sending means that a nonzero value seen after
                    // the lock is released makes this write fail.
                    this.notifyState = 0;
                    // From API 33 the bytes go directly through GattCompat; older levels set the
                    // value and the default write type on the characteristic and then write it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        final BluetoothGatt gatt = this.gatt;
                        if (gatt != null) {
                            GattCompat.writeCharacteristic(gatt, characteristic, ByteListUtils.toByteArray(data));
                        }
                    } else {
                        characteristic.setValue(ByteListUtils.toByteArray(data));
                        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                        final BluetoothGatt gatt = this.gatt;
                        if (gatt != null) {
                            gatt.writeCharacteristic(characteristic);
                        }
                    }
                    // The write callback releases writeLock; this method releases it only when the
                    // timeout passes first, so that later writes can take it.
                    while (lock.isLocked()) {
                        if (timeoutMs < watch.elapsedMillis()) {
                            lock.unlock();
                            throw new Exception();
                        }
                        Thread.sleep(10);
                    }
                    if (this.notifyState != 0) {
                        throw new Exception();
                    }
                    return;
                }
                if (timeoutMs < watch.elapsedMillis()) {
                    throw new Exception();
                }
                Thread.sleep(10);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void checkCharacteristics(List required, BluetoothGattService service) {
        try {
            // Each required UUID must match some characteristic of the service; the first missing
            // one throws and leaves connectionState unchanged. An empty list moves straight to
            // state 7.
            for (final UUID uuid : (List<UUID>) required) {
                final Iterable characteristics = service.getCharacteristics();
                characteristics.getClass();
                boolean found = false;
                final Iterator it = characteristics.iterator();
                while (it.hasNext()) {
                    if (Intrinsics.areEqual(uuid, ((BluetoothGattCharacteristic) it.next()).getUuid())) {
                        found = true;
                    }
                }
                if (!found) {
                    throw new Exception();
                }
            }
            this.connectionState = 7;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
