/*
 * Runs PaperSize's LAN search and SocketDevice against a LanPrinter listening on local sockets.
 * start points DeviceTask's static search address and port at the printer's search socket so that
 * discovery reaches it, and stop closes the printer to free its ports. openedDevice discovers and
 * then opens a SocketDevice, which is the order each test uses before writing or reading.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Range;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The LAN search, the LAN transport and the request/reply exchange, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaperSizeLanTest {
    static final byte[] MAC = {0x00, 0x11, 0x62, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC};
    LanPrinter printer;
    PaperSize paperSize = PaperSize.instance;

    @Before
    public void start() throws Exception {
        printer = new LanPrinter("TSP143IIIW (STR_T-001)", MAC, 0, 0, 0);
        DeviceTask.searchAddress = "127.0.0.1";
        DeviceTask.searchPort = printer.search.search.getLocalPort();
    }

    @After
    public void stop() throws Exception {
        printer.close();
    }

    @Test
    public void findDeviceMatchesIpv4OrNormalisedMacAndFailsOtherwise() {
        // A MAC written with dashes in lower case matches, and it comes back as twelve upper-case
        // hex digits without separators; an IPv4 address matches too, and an unknown MAC fails
        // after the shorter timeout.
        DeviceAddress found = paperSize.findDevice("00-11-62-aa-bb-cc", 3000);
        assertEquals("127.0.0.1", found.ipAddress);
        assertEquals("001162AABBCC", found.macAddress);
        assertEquals("TSP143IIIW (STR_T-001)", found.manufacturer);
        assertEquals("001162AABBCC", paperSize.findDevice("127.0.0.1", 3000).macAddress);
        assertEquals("Device not found.", DeviceTestSupport.message(() -> paperSize.findDevice("00:11:62:00:00:01", 300)));
    }

    @Test
    public void broadcastAddressSetsTheHostBits() {
        // The broadcast address keeps the network bits and sets every bit the mask leaves at zero:
        // a 24-bit mask makes the last octet 255, and an 8-bit mask does the same to the last
        // three; a mask octet above 255 is refused.
        assertEquals("192.168.1.255", paperSize.broadcastAddress("192.168.1.23", "255.255.255.0"));
        assertEquals("127.255.255.255", paperSize.broadcastAddress("127.0.0.1", "255.0.0.0"));
        assertEquals("Not supported.", DeviceTestSupport.message(() -> paperSize.broadcastAddress("10.0.0.7", "255.255.255.256")));
    }

    SocketDevice openedDevice(int port) {
        SocketDevice device = new SocketDevice("00:11:62:AA:BB:CC", port);
        device.discover(3000);
        device.open(3000);
        return device;
    }

    @Test
    public void socketDeviceResolvesConnectsWritesReadsAndCloses() throws Exception {
        // The identifiers are the given one, the address found by discovery and the normalised
        // MAC.
        SocketDevice device = openedDevice(printer.print.getLocalPort());
        assertEquals(Arrays.asList("00:11:62:AA:BB:CC", "127.0.0.1", "001162AABBCC"), device.getIdentifiers());
        byte[] data = new byte[2500];
        Arrays.fill(data, (byte) 7);
        data[0] = 27;
        data[1] = 6;
        data[2] = 1;
        // The printer answers this payload, which opens with 27, 6, 1, with a nine-byte reply
        // starting 0x23; the sleep after close gives it time to record every byte before the
        // comparison.
        device.write(2000, ByteUtils.toList(data));
        assertEquals(ByteUtils.toList(new byte[]{0x23, 0, 0, 0, 0, 0, 0, 0, 0}), device.read(2000));
        device.close();
        assertFalse(device.isOpen());
        Thread.sleep(200);
        assertArrayEquals(data, printer.bytes());
        // A host name is refused as an identifier.
        assertEquals("Invalid identifier.", DeviceTestSupport.message(() -> new SocketDevice("printer.local", 1).discover(100)));
    }

    /** Asks with 0x33 for 4-byte replies that open with 0x10, of which it takes the first 2. */
    static final NodeSource QUERY = new NodeSource() {
        public List getItems() {
            return new ArrayList(Arrays.asList((byte) 0x33));
        }

        public ChildNode createChild(int size, List list) {
            // The lead byte is checked before the size, so a wrong lead byte gives 3 even in a
            // short reply; fewer than 4 bytes gives 1, and otherwise the result is 2 with range 0
            // to 2.
            if (((Byte) list.get(0)) != 0x10) {
                return new ChildNode(3);
            }
            return size < 4 ? new ChildNode(1) : new ChildNode(2, new Range(0, 2));
        }
    };

    @Test
    public void awaitResponseHandsOverTheReplyOrFails() throws Exception {
        SocketDevice status = openedDevice(printer.status.getLocalPort());
        // On the status port the reply passes, and readResponse gives the two bytes of the range.
        paperSize.awaitResponse(status, QUERY, 2000, true);
        assertEquals(Arrays.asList((byte) 0, (byte) 0), status.readResponse());
        status.close();

        SocketDevice main = openedDevice(printer.print.getLocalPort());
        main.write(1000, ByteUtils.toList(new byte[]{27, 6, 1}));
        // On the print port the earlier write makes the reply start with 0x23, not 0x10, so QUERY
        // rejects it; once clearInput drops that reply the wait times out, and after close it
        // fails to open.
        assertEquals("Bad response from device.", DeviceTestSupport.message(() -> paperSize.awaitResponse(main, QUERY, 2000, false)));
        main.clearInput();
        assertEquals("Request timed out.", DeviceTestSupport.message(() -> paperSize.awaitResponse(main, QUERY, 100, true)));
        main.close();
        assertEquals("Open failed.", DeviceTestSupport.message(() -> paperSize.awaitResponse(main, QUERY, 100, false)));
    }
}
