/*
 * Tests the protocol layer below PrinterManager without a device. PrinterWaiter and
 * PrinterOperation run over Scripted, a connection whose reads hand out queued statuses and whose
 * writes are recorded. The reply parsers are fed byte lists and checked for the tag and range they
 * return. It also covers name-to-model lookups, model detection over a shadowed Bluetooth socket
 * and from a BLE device name, error texts, editing-state maps, dropping duplicate found printers,
 * and the status pump handing statuses to its listener.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Range;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** Print sequences, reply parsers, model table, error texts, status monitor. */
@RunWith(RobolectricTestRunner.class)
public class PrinterProtocolTest {

    /** Reads give the scripted statuses (the last repeats); writes are kept. */
    static final class Scripted extends PrinterConnection {
        /**
         * Statuses that read hands out in order. The last one is kept, so every later read returns
         * it again.
         */
        final LinkedList<PrinterStatus> statuses = new LinkedList<>();
        /**
         * Each write is copied, so later changes to the caller's list don't alter what was
         * recorded.
         */
        final List<List> writes = new ArrayList<>();
        /**
         * Bytes that receive returns as a copy; a test can swap this list between operations to
         * change the reply.
         */
        List reply = new ArrayList();
        /**
         * Counts writePrefix calls, so a test can check how often an operation sent its prefix.
         */
        int finished;

        Scripted(PrinterStatus... statuses) {
            super(null);
            this.statuses.addAll(List.of(statuses));
        }

        public AbstractDevice getConnection() {
            return null;
        }

        public PrinterStatus read(int timeout) {
            // poll removes the head while more than one status remains, and peek leaves the last
            // one in place. An empty queue gives null.
            return statuses.size() > 1 ? statuses.poll() : statuses.peek();
        }

        public void writePrefix(int timeout) {
            finished++;
        }

        public void write(int timeout, List data) {
            writes.add(new ArrayList(data));
        }

        public List<Byte> readBytes(int max) {
            return new ArrayList<>();
        }

        public ArrayList receive(int timeout) {
            return new ArrayList(reply);
        }
    }

    /**
     * Builds a status with the counter in details.source and the paper flag in details.values;
     * passing null leaves either one unset.
     */
    static PrinterStatus status(boolean error, Integer counter, Boolean paperHeld) {
        PrinterStatus status = new PrinterStatus();
        status.hasError = error;
        status.details.source = counter;
        status.details.values = paperHeld;
        return status;
    }

    /**
     * Each int is narrowed to a byte, so 0xFF is stored as -1.
     */
    static List<Byte> bytes(int... values) {
        List<Byte> list = new ArrayList<>();
        for (int v : values) {
            list.add((byte) v);
        }
        return list;
    }

    @Test
    public void printerWaiterFailsWithTheWrittenMessages() {
        // prepare fails on a status with an error, and on one with details.source 1 and
        // details.values true. complete gives up with the timeout text when details.source stays 0
        // for the whole 150 ms.
        assertEquals("Device has error.", DeviceTestSupport.message(() -> new PrinterWaiter(new Scripted(status(true, 0, false))).prepare(100)));
        assertEquals("Printer is holding paper.", DeviceTestSupport.message(() -> new PrinterWaiter(new Scripted(status(false, 1, true))).prepare(150)));
        assertEquals("Print timed out.", DeviceTestSupport.message(() -> new PrinterWaiter(new Scripted(status(false, 0, false))).complete(150)));
    }

    @Test
    public void aFastPollingWaiterWaitsLessBetweenStatusReads() {
        long[] took = new long[2];
        for (int fast = 0; fast < 2; fast++) {
            PrinterStatus busy = status(false, 0, false);
            long start = System.nanoTime();
            // Four busy statuses come before the one with details.source 1, so several polls
            // happen and the pause between reads makes up most of the measured time.
            new PrinterWaiter(new Scripted(busy, busy, busy, busy, status(false, 1, false)), fast == 1).complete(5000);
            took[fast] = System.nanoTime() - start;
        }
        assertTrue(took[1] < took[0]);
    }

    @Test
    public void printerOperationRunsBothModes() {
        // Mode 0 reads a status without a counter, then one with counter 0. Two writes in that
        // order and one writePrefix call are expected.
        Scripted mode0 = new Scripted(status(false, null, null), status(false, 0, null));
        new PrinterOperation(mode0, 0).prepare(1000);
        assertEquals(List.of(bytes(27, 29, 3, 4, 0, 0, 27, 29, 3, 2, 0, 0, 27, 29, 3, 0, 0, 0), bytes(27, 29, 3, 3, 0, 0)), mode0.writes);
        assertEquals(1, mode0.finished);
        Scripted mode1 = new Scripted(status(false, null, null));
        // Mode 1 answers from receive instead: with this reply complete passes, and the reply set
        // below makes prepare fail with the bad-response text.
        mode1.reply = bytes(0x26);
        new PrinterOperation(mode1, 1).complete(1000);
        mode1.reply = bytes(0x15);
        assertEquals("Bad response from device.", DeviceTestSupport.message(() -> new PrinterOperation(mode1, 1).prepare(1000)));
    }

    @Test
    public void replyParsersTellMoreWholeOrNoReply() {
        // FrameParser 0 takes a four-byte frame in one go, giving tag 2, a range over all four
        // bytes and the flags set. Fed only two bytes, it gives tag 1.
        FrameParser frame = new FrameParser(0);
        ChildNode node = frame.createChild(4, bytes(0x3C, 0, 0x0C, 0));
        assertEquals(2, node.tag);
        assertEquals(new Range<>(0, 4), node.range);
        assertTrue(frame.result.drawerOpen && frame.result.coverOpen && frame.result.paperEnd && frame.result.hasError);
        assertFalse(frame.result.paperNearEnd);
        assertEquals(1, frame.createChild(2, bytes(0x10, 0)).tag);
        // FrameParser 1 takes single-byte replies: one byte gives tag 2 and sets paperEnd and
        // offline, while another byte gives tag 3.
        FrameParser single = new FrameParser(1);
        assertEquals(2, single.createChild(1, bytes(0x33)).tag);
        assertTrue(single.result.paperEnd && single.result.offline);
        assertEquals(3, single.createChild(1, bytes(0x12)).tag);

        DeviceInfoParser info = new DeviceInfoParser();
        // Before any reply has been parsed, getParsedValue fails with the not-connected text.
        assertEquals("Not connected.", DeviceTestSupport.message(() -> info.getParsedValue(SerialAddressType.MacAddress)));
        // The reply starts with the parser's own request bytes from getItems, followed by the
        // key=value text and its terminators.
        List<Byte> reply = new ArrayList<>(info.getItems());
        for (byte b : "LaNmA=00:11:62:0A:0B:0C,UsSrN=AB12,X=1\n\0".getBytes()) {
            reply.add(b);
        }
        // The range covers all 47 bytes given, so the whole reply was consumed.
        assertEquals(new Range<>(0, 47), info.createChild(47, reply).range);
        // The MAC value comes back with its colons removed, and a type whose key is missing from
        // the reply gives null.
        assertEquals("0011620A0B0C", info.getParsedValue(SerialAddressType.MacAddress));
        assertEquals("AB12", info.getParsedValue(SerialAddressType.UsbSerialNumber));
        assertNull(info.getParsedValue(SerialAddressType.BluetoothAddress));

        FirmwareInfoParser search = new FirmwareInfoParser();
        // The search record built for the model, the MAC and 127.0.0.1. With only 300 bytes
        // available the parser returns tag 1, and with 482 the range covers the whole record.
        List<Byte> record = ByteUtils.toList(LanPrinterStandIn.record(LanPrinter.MODEL, LanPrinter.MAC, new byte[]{127, 0, 0, 1}));
        assertEquals(1, search.createChild(300, record).tag);
        assertEquals(new Range<>(0, 482), search.createChild(482, record).range);
        DeviceAddress found = (DeviceAddress) search.result;
        // All parsed fields are joined into one string so a single assertion checks them together.
        assertEquals("1.0 TSP143IIILAN 001162123456 127.0.0.1 255.0.0.0 StandIn true", found.firmwareVersion + " " + found.model + " "
                + found.macAddress + " " + found.ipAddress + " " + found.subnetMask + " " + found.alias + " " + found.discoverable);

        AnnotationResolver counter = new AnnotationResolver();
        // The default request bytes. awaitInt fails before any reply has arrived.
        assertEquals(bytes(27, 29, 3, 0, 0, 0), counter.getItems());
        assertEquals("Bad response from device.", DeviceTestSupport.message(counter::awaitInt));
        // A stray first byte is skipped, so the range starts at 1 and covers the remaining eight
        // bytes, from which awaitInt then reads 255.
        assertEquals(new Range<>(1, 9), counter.createChild(9, bytes(0x41, 27, 29, 3, 1, 0, 0, 0xFF, 0)).range);
        assertEquals(255, counter.awaitInt());
    }

    @Test
    public void modelTableMatchesStrictBeforeLooseAndLoadsLanModels() {
        // Full names with a suffix in parentheses map to their models.
        assertEquals(PrinterModelId.TSP100IIILAN, ModelLookup.modelFromName("TSP143IIILAN (STR_T-001)").modelId);
        assertEquals(PrinterModelId.TSP100IV, ModelLookup.modelFromName("TSP143IV (STR-001)").modelId);
        // With 2, match accepts a looser name and marks the result incomplete.
        PrinterModel loose = ModelLookup.match("BSC10 (STR-001)", 2);
        assertTrue(loose.modelId == PrinterModelId.BSC10II && loose.incomplete);
        // findModel needs the whole name: a shorter prefix gives Unknown.
        assertEquals(PrinterModelId.TSP100IIIU, EventBus.findModel("Star TSP143IIIU").modelId);
        assertEquals(PrinterModelId.Unknown, EventBus.findModel("Star TSP143").modelId);
        assertEquals(PrinterSeries.StarLine, ModelLookup.commandSetOf(PrinterModelId.TSP650II));

        // The socket is never opened; the loader created with 2 takes the model and command set
        // from device.manufacturer.
        SocketDevice socket = new SocketDevice("127.0.0.1", 9100);
        socket.device = new DeviceAddress();
        socket.device.manufacturer = "MCP31L (STR-001)";
        PrinterStatusLoader loader = new PrinterStatusLoader(socket, 2);
        loader.load(100);
        assertTrue(loader.model.modelId == PrinterModelId.mC_Print3 && loader.commandSet == PrinterSeries.StarPRNT);
    }

    @Test
    public void bluetoothProbesTheCommandSetAndBleMatchesTheAdvertisedName() throws Exception {
        // Robolectric shadows supply one bonded device and an adapter that is switched on, so the
        // scan can find the device by its name.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:62:AA:BB:CC");
        shadowOf(device).setName("mC-Label2-0001");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        BluetoothTransport transport = new BluetoothTransport("mC-Label2-0001");
        transport.scan(1000);
        transport.initialize(1000);
        InputStream sent = shadowOf(transport.socket).getOutputStreamSink();
        OutputStream replies = shadowOf(transport.socket).getInputStreamFeeder();
        // The thread answers each request as it arrives: it waits for the expected number of
        // written bytes (9, 11, then 5) before feeding the next reply, so the loader reads the
        // replies in order.
        new Thread(() -> {
            try {
                sent.readNBytes(9);
                replies.write(0x12);
                sent.readNBytes(11);
                replies.write(new byte[]{0x12, 0x12, 0x12});
                sent.readNBytes(5);
                replies.write("\u001b#*,TSP100IIIBI Ver1.0\n\0".getBytes(StandardCharsets.ISO_8859_1));
            } catch (Exception e) {
            }
        }).start();
        PrinterStatusLoader loader = new PrinterStatusLoader(transport, 1);
        loader.load(10000);
        // Model and command set both come from the replies over the Bluetooth socket.
        assertTrue(loader.model.modelId == PrinterModelId.TSP100IIIBI && loader.commandSet == PrinterSeries.EscPos);

        ContextConnection ble = new ContextConnection(RuntimeEnvironment.getApplication(), "00:11:62:AA:BB:CC");
        // For BLE, the loader created with 0 takes the model from the device's name.
        ble.device = new ConnectSource(device);
        PrinterStatusLoader named = new PrinterStatusLoader(ble, 0);
        named.load(100);
        assertEquals(PrinterModelId.mC_Label2, named.model.modelId);
    }

    @Test
    public void errorTextsEditingStateAndFoundPrinterList() {
        // Both describers format the exception message the same way, whatever their int argument.
        assertEquals("Error - Open failed.", new ErrorDescriber(new DeviceException("Open failed."), 8).invoke());
        assertEquals("Error - Write failed.", new ErrorMessageSupplier(new DeviceException("Write failed."), 15).invoke());
        Map expected = new HashMap(Map.of("text", "hi", "selectionBase", 1, "selectionExtent", 2, "composingBase", -1, "composingExtent", -1));
        // buildEditingState puts the text and the four selection and composing bounds into one
        // map.
        assertEquals(expected, AnnotationResolver.buildEditingState("hi", 1, 2, -1, -1));

        List seen = new ArrayList();
        // The unconfined dispatcher starts callbacks on the calling thread, so seen is filled
        // before the assertions.
        EntryTracker tracker = new EntryTracker(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), e -> seen.add(e), null);
        TimerHolder timers = new TimerHolder(4);
        AnnotationResolver list = new AnnotationResolver(timers, tracker);
        // The second entry with the same identifier is dropped. Once timers.stopped is set, a new
        // identifier is ignored too, leaving one entry and one callback.
        list.addEntry(DeviceTestSupport.manager("AB12"));
        list.addEntry(DeviceTestSupport.manager("AB12"));
        timers.stopped = true;
        list.addEntry(DeviceTestSupport.manager("CD34"));
        assertEquals(1, tracker.entries.snapshot().size());
        assertEquals(1, seen.size());
    }

    /**
     * The timeout ends the busy wait below if the worker never delivers a status.
     */
    @Test(timeout = 5000)
    public void statusMonitorHandsEachStatusToItsListener() throws Exception {
        Scripted connection = new Scripted(status(false, 3, false));
        List<PrinterStatus> got = new ArrayList<>();
        PumpWorker worker = new PumpWorker(new Mutex());
        // The worker reads statuses from the scripted connection and passes each one to the
        // listener.
        worker.buffer = connection;
        worker.listener = got::add;
        worker.start();
        while (got.isEmpty()) {
            Thread.sleep(10);
        }
        // conclude stops the worker. The first write it made must equal ChunkTargets.DEFAULT.
        worker.conclude();
        assertEquals(3, got.get(0).details.source);
        assertEquals(ChunkTargets.DEFAULT, connection.writes.get(0));
    }
}
