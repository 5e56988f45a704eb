/*
 * Runs BluetoothTransport and GattConnection on Robolectric's Bluetooth shadows. A bonded, named
 * device set up before each test lets the transport scan, open a socket, write, read and close.
 * The same device lets a LanPrinter, served on that socket's streams, answer an ESC/POS printer
 * connection. GattConnection's blocking calls run on their own threads while the test delivers
 * each callback by hand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The RFCOMM transport and the GATT session, on Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTransportTest {
    BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:62:AA:BB:CC");

    @Before
    public void bondPrinter() {
        // Naming the device, making it the only bonded device and switching the adapter on lets
        // scan find it by name.
        shadowOf(printer).setName("mC-Print3");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
    }

    @Test
    public void findsTheBondedDeviceOpensWritesReadsAndCloses() throws Exception {
        BluetoothTransport transport = new BluetoothTransport("mC-Print3");
        transport.scan(1000);
        // The identifiers are the name twice and the address with its separators removed.
        assertEquals(Arrays.asList("mC-Print3", "mC-Print3", "001162AABBCC"), transport.getIdentifiers());
        transport.initialize(1000);
        transport.write(1000, ByteUtils.toList(new byte[]{1, 2}));
        byte[] sent = new byte[2];
        // Bytes the transport writes appear in the shadow socket's output sink.
        shadowOf(transport.socket).getOutputStreamSink().read(sent);
        assertEquals(Arrays.asList((byte) 1, (byte) 2), ByteUtils.toList(sent));
        shadowOf(transport.socket).getInputStreamFeeder().write(new byte[]{5, 6, 7});
        // Bytes fed to the socket's input are read back: readAvailable(2) takes two of the three
        // and readAll takes the rest.
        assertEquals(Arrays.asList((byte) 5, (byte) 6), transport.readAvailable(2));
        assertEquals(Arrays.asList((byte) 7), transport.readAll());
        transport.close();
        assertFalse(transport.isOpen());
        // Scanning for an address that no bonded device has fails with this message.
        assertEquals("Device not found.", DeviceTestSupport.message(() -> new BluetoothTransport("AA:BB:CC:DD:EE:FF").scan(1000)));
    }

    @Test
    public void escPosConnectionGivesTheCounterAndStatusThatPrinterOperationPollsFor() throws Exception {
        BluetoothTransport transport = new BluetoothTransport("mC-Print3");
        transport.scan(1000);
        transport.initialize(1000);
        try (LanPrinter printer = new LanPrinter(LanPrinter.MODEL, LanPrinter.MAC, 0, 0, 0)) {
            // The printer reads what the connection writes to the sink and replies through the
            // input feeder.
            printer.serve(shadowOf(transport.socket).getOutputStreamSink(), shadowOf(transport.socket).getInputStreamFeeder());
            PrinterConnection connection = PaperSize.instance.createConnection(transport, PrinterSeries.EscPos, PrinterModelId.TSP100IIIBI);
            PrinterOperation operation = new PrinterOperation(connection, 0);
            // The job is framed by prepare and complete, each allowed up to 20000 ms.
            operation.prepare(20000);
            connection.write(1000, ByteUtils.toList(new byte[]{'A'}));
            operation.complete(20000);
            assertEquals(Arrays.asList("text \"A\"", "end of job"), printer.report());
        }
        transport.close();
    }

    @Test
    public void gattSessionConnectsEnablesNotificationsWritesAndCollects() throws Exception {
        GattConnection connection = new GattConnection(printer, RuntimeEnvironment.getApplication());
        BleGattCallback callback = connection.callback;
        // connect blocks until callbacks arrive, so it runs on its own thread, and the sleeps let
        // it reach each wait before the test delivers the next callback.
        Thread open = new Thread(() -> connection.connect(3000));
        open.start();
        Thread.sleep(100);
        BluetoothGatt gatt = connection.gatt;
        callback.onConnectionStateChange(gatt, 0, 2);
        Thread.sleep(300);
        callback.onMtuChanged(gatt, 185, 0);
        Thread.sleep(100);
        callback.onServicesDiscovered(gatt, 0);
        open.join(3000);
        assertEquals(6, connection.connectionState);
        // The MTU reported through onMtuChanged is kept.
        assertEquals(185, connection.mtu);

        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(), 16, 0);
        // The acknowledgement below names the descriptor stored under CCCD_UUID.
        characteristic.addDescriptor(new BluetoothGattDescriptor(GattConnection.CCCD_UUID, 0));
        Thread notify = new Thread(() -> connection.enableNotifications(new ArrayList(Arrays.asList(characteristic)), 3000));
        notify.start();
        Thread.sleep(100);
        callback.onDescriptorWrite(gatt, characteristic.getDescriptor(GattConnection.CCCD_UUID), 0);
        notify.join(3000);
        assertEquals(8, connection.connectionState);

        Thread write = new Thread(() -> connection.writeCharacteristic(Arrays.asList((byte) 1), characteristic, 3000));
        write.start();
        Thread.sleep(100);
        // The write holds writeLock until its acknowledgement arrives.
        assertTrue(connection.writeLock.isLocked());
        callback.onCharacteristicWrite(gatt, characteristic, 0);
        write.join(3000);
        assertFalse(connection.writeLock.isLocked());
        // A write whose acknowledgement never comes releases the lock when it times out; the late
        // acknowledgement finds it free.
        try {
            // With no acknowledgement within 100 ms, the write throws.
            connection.writeCharacteristic(Arrays.asList((byte) 2), characteristic, 100);
            fail("no timeout");
        } catch (Exception unanswered) {
        }
        assertFalse(connection.writeLock.isLocked());
        // A late acknowledgement that finds the lock free must not throw.
        callback.onCharacteristicWrite(gatt, characteristic, 0);

        callback.onCharacteristicChanged(gatt, characteristic, new byte[]{4, 2});
        // Notified bytes collect in received in the order they arrive.
        assertEquals(Arrays.asList((byte) 4, (byte) 2), connection.received.contents());
    }
}
