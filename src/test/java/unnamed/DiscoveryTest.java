/*
 * Runs printer discovery through PluginHarness against Robolectric shadows and checks the log
 * lines it emits: a start line naming the interfaces, one found line per printer with its model,
 * then a completion line. LAN search is aimed at a local listener through the static DeviceTask
 * search address and port, which are restored after every test. USB uses an accessory attached to
 * the shadow UsbManager, and Bluetooth uses a bonded device on the shadow default adapter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** Discovery through the plugin: each printer once with its model, then the end. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    /**
     * The search target is static and shared, so it is reset after each test to keep a LAN test
     * from steering the ones that follow.
     */
    @After
    public void searchTheDefault() {
        DeviceTask.searchAddress = null;
        DeviceTask.searchPort = DeviceTask.SEARCH_PORT;
    }

    /**
     * Gives the shadow default adapter a single bonded device, at a fixed address, with the given
     * name and adapter state.
     */
    private static BluetoothAdapter bond(String name, int state) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:62:AA:BB:CC");
        shadowOf(device).setName(name);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        shadowOf(adapter).setState(state);
        return adapter;
    }

    @Test
    public void lanPrinterAnsweringTheSearchIsFound() throws Exception {
        try (LanPrinterStandIn printer = new LanPrinterStandIn(LanPrinter.MODEL, LanPrinter.MAC, 0)) {
            DeviceTask.searchAddress = "127.0.0.1";
            DeviceTask.searchPort = printer.search.getLocalPort();
            assertEquals(Arrays.asList("Starting discovery for interfaces: [Lan]", "Found printer: TSP100IIILAN", "Discovery completed"),
                    new PluginHarness().found(300, ConnectionType.LAN));
        }
    }

    @Test
    public void attachedUsbAccessoryIsFoundOnceThoughEveryPassOffersIt() throws Exception {
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // The accessory model Star TSP143IV is reported as TSP100IV. Although it stays attached
        // through the 300 ms run, only one found line appears.
        shadowOf(usb).setAttachedUsbAccessory(new UsbAccessory("Star", "Star TSP143IV", "", "1", "", "UsSrN=ABC"));
        assertEquals(Arrays.asList("Starting discovery for interfaces: [Usb]", "Found printer: TSP100IV", "Discovery completed"),
                new PluginHarness().found(300, ConnectionType.USB));
    }

    @Test
    public void bondedBluetoothPrinterIsFoundByItsName() throws Exception {
        // A bonded device named TSP100-A1B2 is reported with the model TSP100IIIBI.
        bond("TSP100-A1B2", BluetoothAdapter.STATE_ON);
        assertEquals(Arrays.asList("Starting discovery for interfaces: [Bluetooth]", "Found printer: TSP100IIIBI", "Discovery completed"),
                new PluginHarness().found(300, ConnectionType.BLUETOOTH));
    }

    @Test
    public void stopDiscoveryEndsTheSearchEarly() throws Exception {
        // A 60000 ms timeout keeps discovery running; stopDiscovery, called after the first found
        // line, logs Discovery stopped before Discovery completed.
        bond("mC-Print3-X", BluetoothAdapter.STATE_ON);
        PluginHarness host = new PluginHarness();
        host.discover(60000, ConnectionType.BLUETOOTH);
        host.until("Found printer: mC_Print3");
        host.call("stopDiscovery", null);
        assertEquals(Arrays.asList("Starting discovery for interfaces: [Bluetooth]", "Found printer: mC_Print3", "Discovery stopped",
                "Discovery completed"), host.until("Discovery completed"));
    }

    @Test
    public void unavailableInterfaceFailsAsItsCheckSays() throws Exception {
        // With Bluetooth off, discovery over USB and Bluetooth logs the start line and then an
        // error naming Bluetooth, and no completion line follows.
        bond("TSP100-A1B2", BluetoothAdapter.STATE_OFF);
        PluginHarness host = new PluginHarness();
        host.discover(300, ConnectionType.USB, ConnectionType.BLUETOOTH);
        assertEquals(Arrays.asList("Starting discovery for interfaces: [Usb, Bluetooth]", "Discovery error: Bluetooth unavailable."), host.logs);
    }
}
