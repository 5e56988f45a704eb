package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.starmicronics.stario10.InterfaceType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StarPrinterPluginTest {
    private static final String HOST = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarPrinterHostApi.";
    private final LocalMessenger messenger = new LocalMessenger();
    private final PigeonCodec codec = new PigeonCodec();
    private final List<Object> logs = new ArrayList<>();
    private final StarPrinterPlugin plugin = new StarPrinterPlugin();
    private FlutterPlugin.FlutterPluginBinding binding;

    @Before
    public void attach() {
        messenger.setMessageHandler("dev.flutter.pigeon.starxpand_sdk_wrapper.StarFlutterApi.onLog", (message, reply) -> {
            logs.add(((List<?>) codec.decode(message)).get(0));
            reply.reply(codec.encode(Collections.singletonList(null)));
        });
        binding = new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);
        plugin.onAttachedToEngine(binding);
    }

    private Object call(String method, Object arguments) {
        Object[] reply = {"none"};
        messenger.send(HOST + method, codec.encode(arguments), answer -> reply[0] = codec.decode(answer));
        return reply[0];
    }

    private static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void printImageRepliesThroughTheChannel() {
        assertEquals(Collections.singletonList(true), call("printImage", Collections.singletonList(new ImageRequest(png(8, 2, Color.BLACK), 8L))));
        assertEquals(Collections.singletonList(false), call("printImage", Collections.singletonList(new ImageRequest(null, null))));
        assertEquals(Collections.singletonList(false), call("printImage", Collections.singletonList(new ImageRequest(new byte[] {1, 2, 3}, 8L))));
        assertEquals(Arrays.asList("No image data provided", "Failed to decode image"), logs);
    }

    @Test
    public void aThrowingCallRepliesWithTheErrorTriple() {
        List<?> reply = (List<?>) call("startDiscovery", Collections.singletonList(null));
        assertEquals(3, reply.size());
        assertEquals("NullPointerException", reply.get(0));
    }

    @Test
    public void startDiscoveryLogsItsInterfacesAndItsEnd() throws Exception {
        call("startDiscovery", Collections.singletonList(new DiscoveryRequest(Collections.singletonList(ConnectionType.USB), 50L)));
        for (int i = 0; i < 300 && logs.size() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("Starting discovery for interfaces: [Usb]", "Discovery completed"), logs);
    }

    @Test
    public void detachClearsTheHandlers() {
        assertEquals(Collections.singletonList(null), call("stopDiscovery", null));
        assertEquals(Collections.singletonList("Discovery stopped"), logs);
        plugin.onDetachedFromEngine(binding);
        assertNull(call("stopDiscovery", null));
        assertNull(call("sendTestPrint", null));
    }

    @Test
    public void detachClosesThePrinterManager() throws Exception {
        PrinterManager manager = new PrinterManager(new ConnectionSettings(InterfaceType.Lan, "127.0.0.1"), RuntimeEnvironment.getApplication());
        manager.opened = true;
        Field field = StarPrinterPlugin.class.getDeclaredField("printerManager");
        field.setAccessible(true);
        field.set(plugin, manager);
        plugin.onDetachedFromEngine(binding);
        for (int i = 0; i < 200 && manager.opened; i++) {
            Thread.sleep(10);
        }
        assertFalse(manager.opened);
    }

    @Test
    public void pixelsPackDarkAsSetBitsFirstPixelHighest() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 1, Bitmap.Config.ARGB_8888);
        int[] pixels = {Color.BLACK, Color.WHITE, Color.rgb(126, 126, 126), Color.rgb(127, 127, 127), Color.TRANSPARENT, Color.BLACK, Color.BLACK, Color.WHITE};
        bitmap.setPixels(pixels, 0, 8, 0, 0, 8, 1);
        Method pack = StarPrinterPlugin.class.getDeclaredMethod("getBrightnessBitmapToByteArray", Bitmap.class);
        pack.setAccessible(true);
        assertArrayEquals(new byte[] {(byte) 0xA6}, (byte[]) pack.invoke(plugin, bitmap));
    }
}
