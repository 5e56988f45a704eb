package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Range;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The LAN search, the LAN transport and the request/reply exchange, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaperSizeLanTest {
    static final byte[] MAC = {0x00, 0x11, 0x62, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC};
    LanPrinterStandIn printer;
    PaperSize paperSize = PaperSize.instance;

    @Before
    public void start() throws Exception {
        printer = new LanPrinterStandIn("TSP143IIIW (STR_T-001)", MAC, 0, 0);
        DeviceTask.searchAddress = "127.0.0.1";
        DeviceTask.searchPort = printer.search.getLocalPort();
    }

    @After
    public void stop() throws Exception {
        printer.close();
    }

    @Test
    public void findDeviceMatchesIpv4OrNormalisedMacAndFailsOtherwise() {
        DeviceAddress found = paperSize.findDevice("00-11-62-aa-bb-cc", 3000);
        assertEquals("127.0.0.1", found.ipAddress);
        assertEquals("001162AABBCC", found.macAddress);
        assertEquals("TSP143IIIW (STR_T-001)", found.manufacturer);
        assertEquals("001162AABBCC", paperSize.findDevice("127.0.0.1", 3000).macAddress);
        assertEquals("Device not found.", DeviceTestSupport.message(() -> paperSize.findDevice("00:11:62:00:00:01", 300)));
    }

    @Test
    public void broadcastAddressSetsTheHostBits() {
        assertEquals("192.168.1.255", paperSize.broadcastAddress("192.168.1.23", "255.255.255.0"));
        assertEquals("127.255.255.255", paperSize.broadcastAddress("127.0.0.1", "255.0.0.0"));
        assertEquals("Not supported.", DeviceTestSupport.message(() -> paperSize.broadcastAddress("10.0.0.7", "255.255.255.256")));
    }

    SocketDevice openedDevice() {
        SocketDevice device = new SocketDevice("00:11:62:AA:BB:CC", printer.print.getLocalPort());
        device.discover(3000);
        device.open(3000);
        return device;
    }

    @Test
    public void socketDeviceResolvesConnectsWritesReadsAndCloses() throws Exception {
        printer.answer = new byte[]{1, 2, 3};
        SocketDevice device = openedDevice();
        assertEquals(Arrays.asList("00:11:62:AA:BB:CC", "127.0.0.1", "001162AABBCC"), device.getIdentifiers());
        assertEquals(Arrays.asList((byte) 1, (byte) 2, (byte) 3), device.read(2000));
        byte[] data = new byte[2500];
        Arrays.fill(data, (byte) 7);
        device.write(2000, ByteUtils.toList(data));
        device.close();
        assertFalse(device.isOpen());
        Thread.sleep(200);
        assertArrayEquals(data, printer.received.toByteArray());
        assertEquals("Invalid identifier.", DeviceTestSupport.message(() -> new SocketDevice("printer.local", 1).discover(100)));
    }

    /** Parses 4-byte replies: a first byte 0x15 is malformed. */
    static final NodeSource QUERY = new NodeSource() {
        public List getItems() {
            return new ArrayList(Arrays.asList((byte) 0x33));
        }

        public ChildNode createChild(int size, List list) {
            if (((Byte) list.get(0)) == 0x15) {
                return new ChildNode(3);
            }
            return size < 4 ? new ChildNode(1) : new ChildNode(2, new Range(0, 4));
        }
    };

    @Test
    public void awaitResponseHandsOverTheReplyOrFails() throws Exception {
        printer.answer = new byte[]{0x10, 0, 0, 0, 9};
        SocketDevice device = openedDevice();
        paperSize.awaitResponse(device, QUERY, 2000, true);
        assertEquals(Arrays.asList((byte) 9), device.readResponse());
        device.close();
        Thread.sleep(100);
        assertArrayEquals(new byte[]{0x33}, printer.received.toByteArray());

        printer.answer = new byte[]{0x15, 0, 0, 0};
        SocketDevice bad = openedDevice();
        assertEquals("Bad response from device.", DeviceTestSupport.message(() -> paperSize.awaitResponse(bad, QUERY, 2000, false)));
        bad.close();

        printer.answer = new byte[0];
        SocketDevice silent = openedDevice();
        assertEquals("Request timed out.", DeviceTestSupport.message(() -> paperSize.awaitResponse(silent, QUERY, 100, false)));
        silent.close();
        assertEquals("Open failed.", DeviceTestSupport.message(() -> paperSize.awaitResponse(silent, QUERY, 100, false)));
    }

    @Test
    public void lanDiscovererOffersEachReplyAsAPrinter() throws Exception {
        List<PrinterManager> found = new ArrayList<>();
        boolean[] closed = {false};
        PrinterCollector collector = new PrinterCollector() {
            public void offer(PrinterManager printer) {
                found.add(printer);
            }

            public void close() {
                closed[0] = true;
            }
        };
        CancelToken token = new CancelToken();
        new java.util.Timer(true).schedule(new java.util.TimerTask() {
            public void run() {
                token.stopped = true;
            }
        }, 500);
        UsbDiscoverer discoverer = new UsbDiscoverer(RuntimeEnvironment.getApplication(), 0);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> discoverer.collect(collector, token, (Continuation) k));
        assertTrue(closed[0]);
        assertEquals(1, found.size());
        assertEquals("127.0.0.1", found.get(0).settings.identifier);
        assertEquals(PrinterModelId.TSP100IIIW, found.get(0).printerInfo.modelId);
    }
}
