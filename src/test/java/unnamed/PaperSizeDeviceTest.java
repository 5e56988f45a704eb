/*
 * Tests PaperSize.openDevice and its helpers under Robolectric. Before each test a named printer
 * is bonded on a switched-on shadow adapter. After each test the static ConnectionRegistry.devices
 * is cleared, because an entry left there would make later opens of the same device fail.
 * openDevice finds the device for the given interface, opens it and registers it, and it refuses
 * another open of the same device until unregister removes the entry. Later tests cover
 * isAlreadyOpen, the connection and builder factories, and the debug string formatting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import com.starmicronics.stario10.InterfaceType;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowUsbManager;

/** Opening through PaperSize, the device registry, the factories and the debug text. */
@RunWith(RobolectricTestRunner.class)
public class PaperSizeDeviceTest {
    Context context = RuntimeEnvironment.getApplication();
    PaperSize paperSize = PaperSize.instance;

    @Before
    public void bondPrinter() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:62:AA:BB:CC");
        shadowOf(device).setName("mC-Print3");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
    }

    @After
    public void clearRegistry() {
        ConnectionRegistry.devices.clear();
    }

    @Test
    public void openDeviceOpensAndRegistersOnceUntilUnregistered() {
        // The address is given with dashes and in lower case, yet it still finds the bonded
        // device, so the lookup does not depend on that form.
        AbstractDevice device = PaperSize.openDevice(InterfaceType.Bluetooth, "00-11-62-aa-bb-cc", 3000, context);
        assertTrue(device instanceof BluetoothTransport);
        assertTrue(device.isOpen());
        assertEquals(Arrays.asList(device), ConnectionRegistry.devices);
        // A second open, this time by the printer's name, is refused while the first device is
        // registered.
        assertEquals("The device is in use by another process.",
                DeviceTestSupport.message(() -> PaperSize.openDevice(InterfaceType.Bluetooth, "mC-Print3", 3000, context)));
        // After unregister and close, opening again succeeds; that device is unregistered at once
        // so the registry is left empty.
        PaperSize.unregister(device);
        assertTrue(ConnectionRegistry.devices.isEmpty());
        device.close();
        PaperSize.unregister(PaperSize.openDevice(InterfaceType.Bluetooth, "mC-Print3", 3000, context));
    }

    @Test
    public void openDeviceRethrowsScanFailuresAndRefusesUnsupportedInterfaces() {
        // With the adapter off, the scan's own failure message reaches the caller, and nothing is
        // registered.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        assertEquals("Bluetooth unavailable.",
                DeviceTestSupport.message(() -> PaperSize.openDevice(InterfaceType.Bluetooth, "mC-Print3", 3000, context)));
        assertTrue(ConnectionRegistry.devices.isEmpty());
        // BluetoothLE is refused as not supported.
        assertEquals("Not supported interface.",
                DeviceTestSupport.message(() -> PaperSize.openDevice(InterfaceType.BluetoothLE, "x", 3000, context)));
    }

    @Test
    public void openDevicePicksTheUsbAccessoryOrElseAHostDevice() {
        // The accessory's serial carries the identifier opened below, and permission is granted on
        // the shadow manager.
        UsbAccessory accessory = new UsbAccessory("Star", "Star TSP143IV", "", "1", "", "UsSrN=ABC");
        ShadowUsbManager usb = shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE));
        usb.setAttachedUsbAccessory(accessory);
        usb.grantPermission(accessory);
        // A matching accessory gives an open AoaDevice that accepts a write and then closes; an
        // identifier matching neither an accessory nor a host device gives Device not found.
        AbstractDevice device = PaperSize.openDevice(InterfaceType.Usb, "ABC", 3000, context);
        assertTrue(device instanceof AoaDevice && device.isOpen());
        device.write(1000, Arrays.asList((byte) 1));
        device.close();
        assertFalse(device.isOpen());
        assertEquals("Device not found.",
                DeviceTestSupport.message(() -> PaperSize.openDevice(InterfaceType.Usb, "XYZ", 3000, context)));
    }

    @Test
    public void isAlreadyOpenLooksAtEveryRegisteredDeviceOfTheSameInterface() {
        // Two registered devices share the identifier; a Bluetooth device counts as already open
        // only with that identifier, and a USB host device with it does not, so the interface must
        // match too.
        ConnectionRegistry.devices.add(new SocketDevice("AB", 1));
        ConnectionRegistry.devices.add(new BluetoothTransport("AB"));
        assertTrue(PaperSize.isAlreadyOpen(new BluetoothTransport("AB")));
        assertFalse(PaperSize.isAlreadyOpen(new BluetoothTransport("CD")));
        assertFalse(PaperSize.isAlreadyOpen(new UsbHostDevice(context, "AB")));
    }

    @Test
    public void factoriesPickByInterfaceAndSeries() {
        SocketDevice lan = new SocketDevice("127.0.0.1", 1);
        // EscPos over a socket gives a SessionFetcher carrying that series; EscPosMobile is
        // refused over a socket but gives a BluetoothConnection over Bluetooth.
        PrinterConnection session = paperSize.createConnection(lan, PrinterSeries.EscPos, PrinterModelId.TSP100IV);
        assertTrue(session instanceof SessionFetcher);
        assertSame(PrinterSeries.EscPos, session.series);
        assertEquals("Not supported.", DeviceTestSupport.message(
                () -> paperSize.createConnection(lan, PrinterSeries.EscPosMobile, PrinterModelId.TSP100IV)));
        assertTrue(paperSize.createConnection(new BluetoothTransport("AB"), PrinterSeries.EscPosMobile, PrinterModelId.TSP100IV)
                instanceof BluetoothConnection);
        // createBuilder follows the session's series field: StarPRNT gives a PrinterWaiter,
        // EscPosMobile gives a PrinterOperation in mode 1, and Unknown is refused.
        session.series = PrinterSeries.StarPRNT;
        assertTrue(paperSize.createBuilder(session, PrinterModelId.TSP100IV) instanceof PrinterWaiter);
        session.series = PrinterSeries.EscPosMobile;
        assertEquals(1, ((PrinterOperation) paperSize.createBuilder(session, PrinterModelId.TSP100IV)).mode);
        session.series = PrinterSeries.Unknown;
        assertEquals("Not supported.", DeviceTestSupport.message(() -> paperSize.createBuilder(session, PrinterModelId.TSP100IV)));
    }

    @Test
    public void debugTextFormatsBytesCollectionsAndMaps() {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put("b", Arrays.asList(2));
        // Maps print as key : value pairs in brackets, byte arrays as bracketed upper-case
        // two-digit hex (-1 gives FF), and a single byte as bare hex; nested values are formatted
        // the same way.
        assertEquals("[a : 1, b : [2]]", paperSize.valueToString(map));
        assertEquals("[01, FF]", paperSize.valueToString(new byte[]{1, -1}));
        assertEquals("0A", paperSize.valueToString((byte) 10));
        assertEquals("[]", paperSize.collectionToString(Collections.emptyList()));
        // toString of PaperSize(3) is NO_SOURCE, and fieldsToMap maps IntHolder's one field name
        // to its value.
        assertEquals("NO_SOURCE", new PaperSize(3).toString());
        assertEquals(Collections.singletonMap("value", 7), PaperSize.fieldsToMap(new IntHolder(7)));
    }
}
