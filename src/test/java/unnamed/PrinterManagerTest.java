/*
 * Drives PrinterManager and its status path against a printer simulated on 127.0.0.1. A print
 * opens the printer and resolves its model and command set, and the bytes the printer received are
 * then searched for expected runs. Other tests cover a cached model, the error messages given when
 * discovery or printing can't proceed, and SessionFetcher reading one status frame from port 9101.
 * command() and builder() assemble the nested command maps, and contains() does the byte search.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Open, status and print through PrinterManager against the LAN stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrinterManagerTest {

    /**
     * Each command is a map holding a method name and a one-entry parameter map. LinkedHashMap
     * keeps keys in insertion order, so method always comes before parameter.
     */
    static Map<String, Object> command(String method, String key, Object value) {
        Map<String, Object> parameter = new LinkedHashMap<>();
        parameter.put(key, value);
        Map<String, Object> command = new LinkedHashMap<>();
        command.put("method", method);
        command.put("parameter", parameter);
        return command;
    }

    /** A builder holding the commands as the plugin nests them: Document, then Printer. */
    static CommandBuilder builder(Map<String, Object>... commands) {
        Map<String, Object> printer = new LinkedHashMap<>();
        printer.put("category", "Printer");
        printer.put("contents", new ArrayList<>(Arrays.asList(commands)));
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("category", "Document");
        document.put("contents", new ArrayList<>(List.of(printer)));
        // The document is appended to the root's contents list, so getCommands yields Document,
        // then Printer, then the given commands in order.
        CommandBuilder builder = new CommandBuilder(1);
        ((List) builder.root.get("contents")).add(document);
        return builder;
    }

    /**
     * Compares part with each window of all, from offset 0 up to all.length minus part.length. An
     * empty part matches at offset 0, and a part longer than all never matches.
     */
    static boolean contains(byte[] all, byte[] part) {
        for (int i = 0; i + part.length <= all.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(all, i, i + part.length), part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void printOpensThenSendsAlignmentRasterImageAndCutInStarGraphic() throws Exception {
        try (LanPrinter printer = PluginHarness.lanPrinter(LanPrinter.MODEL)) {
            PrinterManager manager = DeviceTestSupport.manager("127.0.0.1");
            // The source is Base64 text of two bytes. With width 8 and height 2 set below, each
            // byte holds one row of eight dots, which is why the job carries the two bytes in
            // separate rows.
            Map<String, Object> image = command("Action.Print.Image", "source", Base64.getEncoder().encodeToString(new byte[]{(byte) 0xF0, 0x0F}));
            ((Map) image.get("parameter")).put("width", 8);
            ((Map) image.get("parameter")).put("height", 2);
            String commands = builder(command("Style.Alignment", "position", "Center"), image, command("Action.Cut", "type", "Partial")).getCommands();
            // runBlocking waits for the deferred print, so the open, the model lookup and the
            // whole job are done before the assertions run.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.printAsync(commands).await(c));
            assertTrue(manager.opened);
            assertEquals(PrinterModelId.TSP100IIILAN, manager.printerInfo.modelId);
            assertEquals(PrinterSeries.StarGraphic, manager.printerInfo.language);
            assertTrue(manager.port instanceof PrinterWaiter);
            byte[] job = {27, 29, 97, 1, 27, 42, 114, 65, 98, 1, 0, (byte) 0xF0, 98, 1, 0, 0x0F, 27, 42, 114, 66,
                    27, 42, 114, 65, 27, 42, 114, 69, '3', 0, 27, 12, 0, 27, 42, 114, 66};
            byte[] prepare = {27, 42, 114, 66, 27, 29, 3, 4, 0, 0, 27, 30, 69, 0, 27, 6, 1};
            byte[] complete = {23, 27, 29, 3, 4, 0, 0};
            // Each of the three runs only has to appear somewhere in the received bytes, so other
            // bytes sent around them don't fail the test.
            byte[] got = printer.bytes();
            assertTrue(contains(got, prepare) && contains(got, job) && contains(got, complete));

            // A status read on the manager, still open after the print, must report no error.
            assertFalse(((PrinterStatus) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.getStatusAsync().await(c))).hasError);

            // close clears the opened flag and drops the printer and port references; the three
            // assertions that follow check this.
            manager.close();
            assertFalse(manager.opened);
            assertNull(manager.printer);
            assertNull(manager.port);
        }
    }

    @Test
    public void resolveModelReturnsCompleteCacheAndRejectsUnknownDevices() {
        PrinterManager manager = DeviceTestSupport.manager("127.0.0.1");
        PrinterInfo cached = new PrinterInfo();
        cached.modelId = PrinterModelId.mPOP;
        cached.language = PrinterSeries.StarPRNT;
        manager.printerInfo = cached;
        // A cached entry that has both a model and a command set is returned as the same instance,
        // even with null arguments.
        assertSame(cached, manager.resolveModel(null, 100, null));
        manager.printerInfo = null;
        // With no cache and null arguments the call fails, and message() gives back the exception
        // text.
        assertEquals("Unknown error.", DeviceTestSupport.message(() -> manager.resolveModel(null, 100, null)));
    }

    @Test
    public void discoverPrefersTheMostTellingErrorAndPrintDataNeedsAPort() {
        PrinterManager manager = DeviceTestSupport.manager("127.0.0.1");
        // An empty identifier list with a null context fails with the generic text, while two
        // identifiers with a real context give the more specific one.
        assertEquals("Unknown error.", DeviceTestSupport.message(() -> manager.discover(new ArrayList<>(), 500, null)));
        assertEquals("Invalid identifier.", DeviceTestSupport.message(() -> manager.discover(new ArrayList<>(List.of("abc", "def")), 500,
                RuntimeEnvironment.getApplication())));
        // printData with an empty data list fails before any port exists.
        assertEquals("Unknown error.", DeviceTestSupport.message(() -> manager.printData(100, new ArrayList())));
    }

    @Test
    public void sessionFetcherReadsTheStatusFrameOverPort9101ThenSendsTheTrailer() throws Exception {
        CompletableFuture<Boolean> closedByClient = new CompletableFuture<>();
        // The simulated printer is given 9100 and 0 here, and the test binds 9101 itself below so
        // it can script the status replies.
        try (LanPrinter printer = new LanPrinter(LanPrinter.MODEL, LanPrinter.MAC, 0, 9100, 0); ServerSocket port9101 = new ServerSocket()) {
            // SO_REUSEADDR lets the fixed port bind again even if an earlier socket on it is still
            // in TIME_WAIT.
            port9101.setReuseAddress(true);
            port9101.bind(new InetSocketAddress("127.0.0.1", 9101));
            new Thread(() -> {
                try (Socket s = port9101.accept()) {
                    // Four status bytes go back only if the first request byte matches. The read
                    // that follows then waits for the client to send more bytes or close.
                    if (s.getInputStream().read() == 0x33) {
                        s.getOutputStream().write(new byte[]{0x18, 0, 0x0C, 0});
                    }
                    s.getInputStream().read();
                } catch (Exception closed) {
                }
                // The next status connection gets no reply: the client must still close it.
                try (Socket silent = port9101.accept()) {
                    // The five-second timeout bounds the wait: a client that never closes ends in
                    // the catch, which completes with false.
                    silent.setSoTimeout(5000);
                    silent.getInputStream().read();
                    // The first read takes the request byte. The second returns -1 only once the
                    // client has closed the socket.
                    closedByClient.complete(silent.getInputStream().read() == -1);
                } catch (Exception notClosed) {
                    closedByClient.complete(false);
                }
            }).start();
            SocketDevice main = new SocketDevice("127.0.0.1", 9100);
            main.device = new DeviceAddress();
            main.device.ipAddress = "127.0.0.1";
            main.open(1000);
            PrinterStatus status = new SessionFetcher(main).read(3000);
            // These flags follow from the four scripted bytes; cover open and paper near end stay
            // false.
            assertTrue(status.offline && status.paperEnd && status.hasError);
            assertFalse(status.coverOpen || status.paperNearEnd);
            // The pause gives the byte sent after the status frame time to reach the printer
            // before its bytes are read.
            Thread.sleep(200);
            // The main connection on 9100 received exactly one byte, a zero.
            assertTrue(Arrays.equals(new byte[]{0}, printer.bytes()));
            // The second read gets no reply, so its failure is expected and its message is
            // ignored.
            DeviceTestSupport.message(() -> new SessionFetcher(main).read(500));
            assertTrue(closedByClient.get(10, TimeUnit.SECONDS));
            main.close();
        }
    }
}
