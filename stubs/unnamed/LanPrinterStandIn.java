// Stands in for a printer's answer to the LAN search: on 127.0.0.1 it answers the UDP printer search
// with the printer's search record (LanPrinter serves the rest of the printer).
package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class LanPrinterStandIn implements AutoCloseable {
    public final DatagramSocket search;
    private final byte[] reply;
    private volatile boolean closed;

    /** Answers the search on searchPort (0: any free port). */
    public LanPrinterStandIn(String model, byte[] mac, int searchPort) throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        search = new DatagramSocket(searchPort, loopback);
        reply = record(model, mac, loopback.getAddress());
        new Thread(this::answerSearch).start();
    }

    /**
     * The search reply: "STR_BCAST" and the firmware version "RS1.0", the section table (payload
     * length 482; device section at 34, version at 116, names at 120, network at 282), then the
     * sections, each opening with its length. The device section holds the model name without its
     * emulation at +2, the MAC at +44, the IPv4 address at +54 and the subnet mask 255.0.0.0 at +74;
     * the version section the discoverable flag "00" at +2; the names section the whole model name
     * at +66; the network section the alias "StandIn" at +104.
     */
    public static byte[] record(String model, byte[] mac, byte[] ip) {
        byte[] r = new byte[482];
        put(r, 0, "STR_BCAST".getBytes(StandardCharsets.US_ASCII));
        put(r, 10, "RS1.0".getBytes(StandardCharsets.US_ASCII));
        int[][] table = {{24, 482}, {26, 34}, {28, 116}, {30, 120}, {32, 282}, {34, 82}, {116, 4}, {120, 162}, {282, 200}};
        for (int[] entry : table) {
            r[entry[0]] = (byte) (entry[1] >> 8);
            r[entry[0] + 1] = (byte) entry[1];
        }
        put(r, 34 + 2, model.split(" ")[0].getBytes(StandardCharsets.US_ASCII));
        put(r, 34 + 44, mac);
        put(r, 34 + 54, ip);
        put(r, 34 + 74, new byte[]{(byte) 255, 0, 0, 0});
        put(r, 116 + 2, "00".getBytes(StandardCharsets.US_ASCII));
        put(r, 120 + 66, model.getBytes(StandardCharsets.US_ASCII));
        put(r, 282 + 104, "StandIn".getBytes(StandardCharsets.US_ASCII));
        return r;
    }

    private static void put(byte[] target, int at, byte[] value) {
        System.arraycopy(value, 0, target, at, value.length);
    }

    private void answerSearch() {
        byte[] buffer = new byte[1024];
        while (!closed) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                search.receive(packet);
                byte[] request = Arrays.copyOf(buffer, packet.getLength());
                if (Arrays.equals(request, DeviceTask.SEARCH_REQUEST)) {
                    search.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    @Override
    public void close() throws Exception {
        closed = true;
        search.close();
    }
}
