/*
 * Tests UsbDiscoverer, UsbPermissionHelper and ContextCallable against Robolectric's system
 * services. collectAccessory attaches one accessory, runs the discoverer's suspend collect inside
 * runBlocking with a collector that records every offered PrinterManager, and returns them. The
 * other tests cover a context with no USB service, a permission that was already granted, and how
 * ContextCallable reports a failed Bluetooth search.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import com.starmicronics.stario10.InterfaceType;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** USB discovery and permission, on Robolectric's UsbManager shadow; the device search. */
@RunWith(RobolectricTestRunner.class)
public class UsbDiscovererTest {
    Context context = RuntimeEnvironment.getApplication();

    List<PrinterManager> collectAccessory(UsbAccessory accessory) throws Exception {
        // Each call replaces the accessory attached to the shared UsbManager shadow.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).setAttachedUsbAccessory(accessory);
        List<PrinterManager> found = new ArrayList<>();
        PrinterCollector collector = new PrinterCollector() {
            public void offer(PrinterManager printer) {
                found.add(printer);
            }

            // close does nothing, since only the offered printers are checked.
            public void close() {
            }
        };
        CancelToken token = new CancelToken();
        // The token is already stopped before collect starts, yet the attached accessory is still
        // expected to be offered.
        token.stopped = true;
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, k) -> new UsbDiscoverer(context, 1).collect(collector, token, (Continuation) k));
        return found;
    }

    @Test
    public void accessoriesAreOfferedBySerialOrModel() throws Exception {
        // The serial text "UsSrN=ABC" gives the identifier ABC, and the model "Star TSP143IV" maps
        // to TSP100IV.
        PrinterManager bySerial = collectAccessory(new UsbAccessory("Star", "Star TSP143IV", "", "1", "", "UsSrN=ABC")).get(0);
        assertEquals("ABC", bySerial.settings.identifier);
        assertEquals(InterfaceType.Usb, bySerial.settings.interfaceType);
        assertEquals(PrinterModelId.TSP100IV, bySerial.printerInfo.modelId);
        // When the serial lacks that form, as with "12", the identifier falls back to the model
        // string.
        assertEquals("Star TSP143IV", collectAccessory(new UsbAccessory("Star", "Star TSP143IV", "", "1", "", "12")).get(0).settings.identifier);
    }

    @Test
    public void checkAvailabilityFailsWithoutUsb() {
        // Answers null for every service, so no UsbManager is found.
        Context noUsb = new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        };
        assertEquals("USB unavailable.", DeviceTestSupport.message(() -> new UsbDiscoverer(noUsb, 2).checkAvailability()));
    }

    @Test
    public void permissionAlreadyGrantedIsReportedAtOnce() {
        UsbAccessory accessory = new UsbAccessory("Star", "TSP143IV", "", "1", "", "12");
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).grantPermission(accessory);
        // A granted permission must return true without waiting, checked against a margin of 1000
        // ms.
        long start = System.currentTimeMillis();
        assertTrue(new UsbPermissionHelper(context).requestUsbPermission(accessory));
        assertTrue(System.currentTimeMillis() - start < 1000);
    }

    @Test
    public void contextCallableSearchesAndTurnsFailuresIntoCodeMinus3() {
        DeviceSearchRequest bluetooth = new DeviceSearchRequest(InterfaceType.Bluetooth);
        // The Bluetooth search fails here. With 1 as the last argument the failure comes back as a
        // SearchResult with code -3, and with 0 the exception's message surfaces instead.
        assertEquals(-3, ((SearchResult) new ContextCallable("missing", context, bluetooth, 100, 1).call()).code);
        assertEquals("Bluetooth unavailable.",
                DeviceTestSupport.message(() -> new ContextCallable("missing", context, bluetooth, 100, 0).call()));
    }
}
