/*
 * Exercises StarPrinterPlugin through a PluginHarness under Robolectric with native graphics.
 * Covered behaviour includes the channel replies to printImage and startDiscovery, the log lines,
 * the clearing of handlers and the closing of the printer manager on detach, and the private
 * packing of a bitmap into one bit per pixel. The harness is a field, so each test gets a new
 * plugin and an empty log list.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.starmicronics.stario10.InterfaceType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StarPrinterPluginTest {
    private final PluginHarness host = new PluginHarness();

    @Test
    public void printImageRepliesThroughTheChannel() {
        // A request with no data and a request whose bytes do not decode as an image both answer
        // [false]; the log assertion below shows the line written for each.
        assertEquals(Collections.singletonList(false), host.call("printImage", Collections.singletonList(new ImageRequest(null, null))));
        assertEquals(Collections.singletonList(false), host.call("printImage", Collections.singletonList(new ImageRequest(new byte[] {1, 2, 3}, 8L))));
        assertEquals(Arrays.asList("No image data provided", "Failed to decode image"), host.logs);
    }

    @Test
    public void aThrowingCallRepliesWithTheErrorTriple() {
        // A null argument makes startDiscovery throw inside the plugin. The reply is a
        // three-element error list that starts with the exception's simple class name.
        List<?> reply = (List<?>) host.call("startDiscovery", Collections.singletonList(null));
        assertEquals(3, reply.size());
        assertEquals("NullPointerException", reply.get(0));
    }

    @Test
    public void startDiscoveryLogsItsInterfacesAndItsEnd() throws Exception {
        // USB discovery logs the interface list and then a completion line.
        assertEquals(Arrays.asList("Starting discovery for interfaces: [Usb]", "Discovery completed"), host.found(50, ConnectionType.USB));
    }

    @Test
    public void detachClearsTheHandlers() throws Exception {
        // Before detach, stopDiscovery replies with a list holding null and logs one line.
        assertEquals(Collections.singletonList(null), host.call("stopDiscovery", null));
        assertEquals(Collections.singletonList("Discovery stopped"), host.logs);
        host.detach();
        // After detach the harness gets null replies to the same calls.
        assertNull(host.call("stopDiscovery", null));
        assertNull(host.call("sendTestPrint", null));
    }

    @Test
    public void detachClosesThePrinterManager() throws Exception {
        // Puts a manager marked as opened into the private field so detach has something to close.
        PrinterManager manager = new PrinterManager(new ConnectionSettings(InterfaceType.Lan, "127.0.0.1"), RuntimeEnvironment.getApplication());
        manager.opened = true;
        Field field = StarPrinterPlugin.class.getDeclaredField("printerManager");
        field.setAccessible(true);
        field.set(host.plugin, manager);
        host.detach();
        // Closing may finish after detach returns, so the test polls up to 200 times at 10 ms
        // (about two seconds) until opened clears.
        for (int i = 0; i < 200 && manager.opened; i++) {
            Thread.sleep(10);
        }
        assertFalse(manager.opened);
    }

    @Test
    public void pixelsPackDarkAsSetBitsFirstPixelHighest() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 1, Bitmap.Config.ARGB_8888);
        // The expected byte 0xA6 is 10100110: black sets a bit, white clears one, rgb 126 counts
        // as dark and 127 as light, transparent counts as light, and the first pixel goes into the
        // highest bit.
        int[] pixels = {Color.BLACK, Color.WHITE, Color.rgb(126, 126, 126), Color.rgb(127, 127, 127), Color.TRANSPARENT, Color.BLACK, Color.BLACK, Color.WHITE};
        bitmap.setPixels(pixels, 0, 8, 0, 0, 8, 1);
        Method pack = StarPrinterPlugin.class.getDeclaredMethod("getBrightnessBitmapToByteArray", Bitmap.class);
        pack.setAccessible(true);
        assertArrayEquals(new byte[] {(byte) 0xA6}, (byte[]) pack.invoke(host.plugin, bitmap));
    }
}
