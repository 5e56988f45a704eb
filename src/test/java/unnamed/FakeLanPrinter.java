package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import com.starmicronics.stario10.InterfaceType;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

/**
 * A TSP143IIILAN on 127.0.0.1: answers the UDP search and, on TCP 9100, ESC ACK
 * SOH with a 9-byte status frame holding the print counter (ESC RS E 0 clears it, ETB raises it).
 */
final class FakeLanPrinter implements AutoCloseable {
    final ByteArrayOutputStream received = new ByteArrayOutputStream();
    volatile boolean coverOpen;
    private final DatagramSocket udp = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
    private final ServerSocket tcp = new ServerSocket();
    private int counter;

    FakeLanPrinter() throws Exception {
        tcp.setReuseAddress(true);
        tcp.bind(new java.net.InetSocketAddress("127.0.0.1", 9100));
        DeviceTask.searchAddress = "127.0.0.1";
        DeviceTask.searchPort = udp.getLocalPort();
        thread(this::search);
        thread(this::serve);
    }

    static byte[] searchRecord() {
        byte[] r = new byte[506];
        put(r, 0, "STR_BCAST");
        put(r, 10, "RS1.0.0");
        int[][] words = {{24, 506}, {26, 40}, {28, 122}, {30, 144}, {32, 306}, {40, 82}, {122, 22}, {144, 162}, {306, 200}};
        for (int[] w : words) {
            r[w[0]] = (byte) (w[1] >> 8);
            r[w[0] + 1] = (byte) w[1];
        }
        put(r, 42, "TSP143IIILAN");
        put(r, 82, "01");
        byte[] fixed = {0, 0x11, 0x62, 0x0A, 0x0B, 0x0C, 0, 0, 0, 0, 127, 0, 0, 1};
        System.arraycopy(fixed, 0, r, 84, fixed.length);
        r[114] = (byte) 255;
        r[118] = 127;
        r[121] = 1;
        put(r, 124, "00");
        put(r, 210, "TSP143IIILAN (STR_T-001)");
        put(r, 410, "fake1");
        return r;
    }

    private static void put(byte[] r, int at, String text) {
        byte[] b = text.getBytes(o7.b);
        System.arraycopy(b, 0, r, at, b.length);
    }

    private void search() {
        try {
            while (true) {
                DatagramPacket p = new DatagramPacket(new byte[64], 64);
                udp.receive(p);
                byte[] r = searchRecord();
                udp.send(new DatagramPacket(r, r.length, p.getSocketAddress()));
            }
        } catch (Exception closed) {
        }
    }

    private void serve() {
        try {
            while (true) {
                Socket s = tcp.accept();
                thread(() -> talk(s));
            }
        } catch (Exception closed) {
        }
    }

    private void talk(Socket s) {
        try (InputStream in = s.getInputStream()) {
            int a = -1, b = -1, c;
            while ((c = in.read()) >= 0) {
                synchronized (received) {
                    received.write(c);
                }
                if (c == 0x17) {
                    counter++;
                } else if (a == 0x1B && b == 0x1E && c == 0x45) {
                    counter = 0;
                } else if (a == 0x1B && b == 0x06 && c == 0x01) {
                    int e = counter;
                    s.getOutputStream().write(new byte[]{0x23, 0, (byte) (coverOpen ? 0x20 : 0), 0, 0, 0,
                            (byte) (((e & 7) << 1) | ((e & 0x18) << 2)), 0, 0});
                }
                a = b;
                b = c;
            }
        } catch (Exception closed) {
        }
    }

    static PrinterManager manager(String id) {
        return new PrinterManager(new ConnectionSettings(InterfaceType.Lan, id), RuntimeEnvironment.getApplication());
    }

    static String failure(Runnable run) {
        try {
            run.run();
        } catch (RuntimeException e) {
            return e.getMessage();
        }
        Assert.fail("no failure");
        return null;
    }

    byte[] bytes() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    private static void thread(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void close() throws Exception {
        udp.close();
        tcp.close();
        DeviceTask.searchAddress = null;
        DeviceTask.searchPort = DeviceTask.SEARCH_PORT;
    }
}
