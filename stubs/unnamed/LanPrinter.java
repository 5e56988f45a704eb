// Stands in for a receipt printer on the LAN (by default the TSP143IIILAN of PrinterRegistry's table) on
// 127.0.0.1: it answers the LAN search (through LanPrinterStandIn's search record), takes the
// printer connection on the raw port (9100) and the status session (9101), answers the status
// requests as a ready printer (or, while coverOpen is set, as one whose cover is open), keeps every
// byte it receives, and reads the print data in the printer's language into a report: alignment,
// image size, text and cut. serve gives the same printer to a connection other than the raw port:
// the streams of a Bluetooth socket or of a USB connection.
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class LanPrinter implements AutoCloseable {
    public static final String MODEL = "TSP143IIILAN (STR_T-001)";
    public static final byte[] MAC = {0x00, 0x11, 0x62, 0x12, 0x34, 0x56};
    private static final String[] ALIGNMENTS = {"Left", "Center", "Right"};
    private static final String[] CUTS = {"FullDirect", "PartialDirect", "Full", "Partial"};

    public final LanPrinterStandIn search;
    public final ServerSocket print;
    public final ServerSocket status;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<String> report = new ArrayList<>();
    /** The print counter that the status frames carry: ETB raises it, ESC RS E clears it. */
    private volatile int counter;
    /** The error state that the status replies report (the automatic status frame in byte 2 bit 5). */
    public volatile boolean coverOpen;
    private volatile boolean closed;

    /** The default model and MAC on the ports the code uses: search 19100, print 9100, status 9101. */
    public LanPrinter() throws Exception {
        this(MODEL, MAC, DeviceTask.SEARCH_PORT, 9100, 9101);
    }

    public LanPrinter(String model, byte[] mac, int searchPort, int printPort, int statusPort) throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        print = new ServerSocket(printPort, 4, loopback);
        status = new ServerSocket(statusPort, 4, loopback);
        search = new LanPrinterStandIn(model, mac, searchPort);
        start(() -> accept(print, true));
        start(() -> accept(status, false));
    }

    /** What was read from the print data so far, one line a command. */
    public List<String> report() {
        synchronized (report) {
            return new ArrayList<>(report);
        }
    }

    public byte[] bytes() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    private void note(String line) {
        synchronized (report) {
            report.add(line);
        }
    }

    private void accept(ServerSocket server, boolean main) {
        while (!closed) {
            try {
                Socket socket = server.accept();
                start(() -> {
                    try (socket) {
                        serve(socket.getInputStream(), socket.getOutputStream(), main);
                    } catch (IOException e) {
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the printer connection whose bytes come from in and whose replies go to out. */
    public void serve(InputStream in, OutputStream out) {
        start(() -> serve(in, out, true));
    }

    private void serve(InputStream input, OutputStream out, boolean main) {
        StringBuilder text = new StringBuilder();
        try {
            InputStream in = new BufferedInputStream(input);
            while (true) {
                int c = next(in);
                if (!main) {
                    // The status session: 0x33 asks for a four-byte status, here one of no error.
                    if (c == 0x33) {
                        out.write(new byte[]{0x10, 0, 0, 0});
                    }
                } else if (c >= 0x20 || c == '\n' || c == '\t' || c == '\r') {
                    text.append((char) c);
                } else {
                    flush(text);
                    command(c, in, out);
                }
            }
        } catch (IOException e) {
            flush(text);
        }
    }

    private void flush(StringBuilder text) {
        if (text.length() > 0) {
            note("text \"" + text.toString().replace("\n", "\\n").replace("\t", "\\t").replace("\r", "\\r") + "\"");
            text.setLength(0);
        }
    }

    /** One command that starts with the control byte c; unknown ones are passed over. */
    private void command(int c, InputStream in, OutputStream out) throws IOException {
        if (c == 23) {
            counter++;
            note("end of job");
        } else if (c == 16 && next(in) == 4) {
            // DLE EOT n: the real-time status, one byte with bits 4 and 5 set and the cover in bit 1.
            next(in);
            out.write(coverOpen ? 0x32 : 0x30);
        } else if (c == 29) {
            next(in);
            next(in);
        } else if (c == 27) {
            int d = next(in);
            if (d == 6 && next(in) == 1) {
                // ESC ACK SOH: the 9-byte automatic status, the cover, no paper held, the counter in byte 6.
                int e = counter;
                out.write(new byte[]{0x23, 0, (byte) (coverOpen ? 0x20 : 0), 0, 0, 0, (byte) (((e & 7) << 1) | ((e & 0x18) << 2)), 0, 0});
            } else if (d == 30 && next(in) == 'E') {
                next(in);
                counter = 0;
            } else if (d == 29) {
                int e = next(in);
                if (e == 'a') {
                    note("alignment " + ALIGNMENTS[next(in)]);
                } else if (e == 'S') {
                    next(in);
                    int x = next(in) | next(in) << 8;
                    int y = next(in) | next(in) << 8;
                    next(in);
                    image(in, x, y);
                } else if (e == 3) {
                    // ESC GS 3 n 0 0: 1 raises the counter, 2 clears it, 0 asks for it.
                    int n = next(in);
                    next(in);
                    next(in);
                    counter = n == 1 ? counter + 1 : n == 2 ? 0 : counter;
                    if (n == 1) {
                        note("end of job");
                    }
                    if (n == 0) {
                        out.write(new byte[]{27, 29, 3, 0, 0, 0, (byte) counter, 0});
                    }
                }
            } else if (d == 'K') {
                bands(in);
            } else if (d == 'd') {
                note("cut " + CUTS[next(in)]);
            } else if (d == '*' && next(in) == 'r') {
                raster(in, next(in));
            } else if (d == 12) {
                next(in);
            }
        }
    }

    /** ESC * r m: A starts raster mode, whose rows (b nL nH and the bytes) run to ESC * r B. */
    private void raster(InputStream in, int mode) throws IOException {
        if (mode == 'E') {
            StringBuilder n = new StringBuilder();
            for (int c; (c = next(in)) != 0; ) {
                n.append((char) c);
            }
            note("cut " + switch (n.toString()) {
                case "2" -> "Full";
                case "3" -> "Partial";
                case "8" -> "TearOff";
                case "9" -> "FullDirect";
                case "13" -> "PartialDirect";
                default -> n;
            });
        } else if (mode == 'A') {
            ByteArrayOutputStream rows = new ByteArrayOutputStream();
            int width = 0;
            int height = 0;
            for (int c; (c = next(in)) == 'b'; height++) {
                width = next(in) | next(in) << 8;
                rows.write(take(in, width));
            }
            // The byte that ended the rows opens the next command (ESC * r ...).
            if (next(in) == '*' && next(in) == 'r') {
                raster(in, next(in));
            }
            if (height > 0) {
                note(imageLine(rows.toByteArray(), width * 8, height));
            }
        }
    }

    /**
     * ESC K nL nH (its ESC K read): a band of n columns of eight dots, each followed by the feed ESC
     * J n (n/72 inch, n dots); the bands that follow each other make one image, as tall as the feeds.
     */
    private void bands(InputStream in) throws IOException {
        ByteArrayOutputStream dots = new ByteArrayOutputStream();
        for (int height = 0; ; ) {
            int width = next(in) | next(in) << 8;
            dots.write(take(in, width));
            take(in, 2);
            height += next(in);
            in.mark(2);
            if (in.read() != 27 || in.read() != 'K') {
                in.reset();
                note(imageLine(dots.toByteArray(), width, height));
                return;
            }
            synchronized (received) {
                received.write(new byte[]{27, 'K'});
            }
        }
    }

    private void image(InputStream in, int rowBytes, int height) throws IOException {
        note(imageLine(take(in, rowBytes * height), rowBytes * 8, height));
    }

    private String imageLine(byte[] bits, int width, int height) {
        int black = 0;
        for (byte b : bits) {
            black += Integer.bitCount(b & 0xff);
        }
        return "image " + width + "x" + height + " (" + black + " black dots)";
    }

    private int next(InputStream in) throws IOException {
        int c = in.read();
        if (c < 0) {
            throw new EOFException();
        }
        synchronized (received) {
            received.write(c);
        }
        return c;
    }

    private byte[] take(InputStream in, int count) throws IOException {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) next(in);
        }
        return bytes;
    }

    private static void start(Runnable run) {
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
    }

    /** Also points the LAN search back at its default. */
    @Override
    public void close() throws Exception {
        DeviceTask.searchAddress = null;
        DeviceTask.searchPort = DeviceTask.SEARCH_PORT;
        closed = true;
        search.close();
        print.close();
        status.close();
    }
}
