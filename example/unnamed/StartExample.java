package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the plugin as the Flutter engine does, under Robolectric, and speaks to it as the Dart
 * side does: makes the plugin binding with the application context and a LocalMessenger, attaches
 * StarPrinterPlugin, and sends startDiscovery (LAN), printImage (the image file given), sendTestPrint
 * and stopDiscovery on the plugin's channels with its codec, then detaches. It prints each reply,
 * each message the plugin sends back, and what the LAN printer stand-in on 127.0.0.1 received.
 * Arguments: IMAGE [WIDTH].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    private static final String HOST = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarPrinterHostApi.";
    private static final String FLUTTER = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarFlutterApi.";

    public static void main(String[] args) {
        if (args.length == 0 || args[0].isEmpty()) {
            System.err.println("usage: StartExample IMAGE [WIDTH]");
            System.exit(2);
        }
        // The runner loads this class again in its own class loader, so the arguments go by properties.
        System.setProperty("example.image", args[0]);
        System.setProperty("example.width", args.length > 1 ? args[1] : "");
        Result result = JUnitCore.runClasses(StartExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final LocalMessenger messenger = new LocalMessenger();
    private final PigeonCodec codec = new PigeonCodec();
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void run() throws Exception {
        for (String method : new String[]{"onLog", "onStatus", "onConnectionComplete"}) {
            messenger.setMessageHandler(FLUTTER + method, (message, reply) -> {
                Object argument = ((List<?>) codec.decode(message)).get(0);
                System.out.println("plugin -> " + method + ": " + argument);
                logs.add(String.valueOf(argument));
                reply.reply(codec.encode(Collections.emptyList()));
            });
        }
        StarPrinterPlugin plugin = new StarPrinterPlugin();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);
        plugin.onAttachedToEngine(binding);
        DeviceTask.searchAddress = "127.0.0.1";
        try (LanPrinter printer = new LanPrinter()) {
            call("startDiscovery", new DiscoveryRequest(Collections.singletonList(ConnectionType.LAN), 1000L));
            await(() -> logs.contains("Discovery completed"), 5000);

            byte[] image = Files.readAllBytes(Path.of(System.getProperty("example.image")));
            String width = System.getProperty("example.width", "");
            Object printed = call("printImage", new ImageRequest(image, width.isEmpty() ? null : Long.valueOf(width)));
            if (Collections.singletonList(true).equals(printed)) {
                await(() -> printer.report().contains("end of job"), 20000);
            }
            int jobs = Collections.frequency(printer.report(), "end of job");
            call("sendTestPrint", null);
            await(() -> Collections.frequency(printer.report(), "end of job") > jobs, 20000);

            call("stopDiscovery", null);
            plugin.onDetachedFromEngine(binding);
            await(() -> false, 500);
            System.out.println("printer stand-in received " + printer.bytes().length + " bytes:");
            for (String line : printer.report()) {
                System.out.println("  " + line);
            }
        }
    }

    /** Sends the call as the Dart side does (its arguments as a list, none as null) and prints the reply. */
    private Object call(String method, Object argument) {
        Object[] reply = {null};
        messenger.send(HOST + method, codec.encode(argument == null ? null : Collections.singletonList(argument)),
                answer -> reply[0] = codec.decode(answer));
        System.out.println("reply " + method + ": " + reply[0]);
        return reply[0];
    }

    /** Runs the main looper, where the plugin posts its messages, until done or timeout ms. */
    private static void await(BooleanSupplier done, long timeout) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            Thread.sleep(20);
        }
    }
}
