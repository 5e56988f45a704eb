package unnamed;

import static org.junit.Assert.fail;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The plugin attached as the engine attaches it, with the log lines it sends to the Dart side. */
final class PluginHarness {
    private static final String HOST = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarPrinterHostApi.";
    final LocalMessenger messenger = new LocalMessenger();
    final PigeonCodec codec = new PigeonCodec();
    final List<Object> logs = new CopyOnWriteArrayList<>();
    final StarPrinterPlugin plugin = new StarPrinterPlugin();
    private final FlutterPlugin.FlutterPluginBinding binding =
            new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);

    PluginHarness() {
        messenger.setMessageHandler("dev.flutter.pigeon.starxpand_sdk_wrapper.StarFlutterApi.onLog", (message, reply) -> {
            logs.add(((List<?>) codec.decode(message)).get(0));
            reply.reply(codec.encode(Collections.singletonList(null)));
        });
        plugin.onAttachedToEngine(binding);
    }

    Object call(String method, Object arguments) {
        Object[] answer = {null};
        messenger.send(HOST + method, codec.encode(arguments), reply -> answer[0] = codec.decode(reply));
        return answer[0];
    }

    /** The plugin's printer manager: the printer that discovery found last. */
    PrinterManager manager() throws Exception {
        Field field = StarPrinterPlugin.class.getDeclaredField("printerManager");
        field.setAccessible(true);
        return (PrinterManager) field.get(plugin);
    }

    /** Detaches the plugin and waits until it has closed its printer, which frees the device. */
    void detach() throws Exception {
        PrinterManager manager = manager();
        plugin.onDetachedFromEngine(binding);
        for (int i = 0; i < 500 && manager != null && manager.printer != null; i++) {
            Thread.sleep(10);
        }
    }

    void discover(long timeout, ConnectionType... types) {
        call("startDiscovery", Collections.singletonList(new DiscoveryRequest(Arrays.asList(types), timeout)));
    }

    /** Discovers over the given interfaces and gives the log lines once discovery has completed. */
    List<Object> found(long timeout, ConnectionType... types) throws InterruptedException {
        discover(timeout, types);
        return until("Discovery completed");
    }

    /** Runs the main looper until a log line equals last (within 20 s), then gives every line. */
    List<Object> until(String last) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (logs.contains(last)) {
                return logs;
            }
            Thread.sleep(10);
        }
        fail("no \"" + last + "\" in " + logs);
        return null;
    }

    /** A LAN printer of the model on 127.0.0.1 that the search reaches; close() points the search back. */
    static LanPrinter lanPrinter(String model) throws Exception {
        LanPrinter printer = new LanPrinter(model, LanPrinter.MAC, 0, 9100, 9101);
        DeviceTask.searchAddress = "127.0.0.1";
        DeviceTask.searchPort = printer.search.search.getLocalPort();
        return printer;
    }
}
