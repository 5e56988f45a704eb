package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The command channel of a LAN printer of the series StarPRNT, StarLine, StarGraphic or
 * StarDot over its raw port; lanMode is the model's setting. PrinterWaiter needs its status to
 * carry the print counter and the paper-held flag, so the status is the automatic status frame:
 * asked for with ESC ACK SOH (1B 06 01), its first byte has bit 0 set and bits 4 and 7 clear and
 * gives the frame length n = ((b >> 1) & 7) | ((b >> 2) & 8); byte 2 bit 2 drawer open, bit 3
 * offline, bit 5 cover open; byte 3 bits 2, 3, 5, 6 errors; byte 5 bit 2 paper near end, bit 3
 * paper end; byte 6 the print (ETB) counter in bits 1-3, 5, 6; byte 7 bit 1 paper held in the
 * presenter (frames shorter than 8 bytes hold no paper).
 */
public final class LanConnection extends PrinterConnection {
    public final SocketDevice session;
    public final boolean lanMode;

    public LanConnection(SocketDevice device, boolean lanMode) {
        super(device);
        this.session = device;
        this.lanMode = lanMode;
    }

    @Override
    public AbstractDevice getConnection() {
        return session;
    }

    /** Ends a print sequence with the same bytes as SessionFetcher (1D 61 00). */
    @Override
    public void writePrefix(int timeout) {
        write(timeout, ByteListUtils.toList(new byte[]{29, 97, 0}));
    }

    @Override
    public PrinterStatus read(int timeout) {
        return readFrame(this, timeout);
    }

    /**
     * Asks the printer on the connection for the automatic status frame and reads it within
     * timeout ms; UsbConnection reads the status of the Star series through it too.
     */
    public static PrinterStatus readFrame(PrinterConnection connection, int timeout) {
        try {
            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();
            // Replies to earlier requests are dropped, so the status read is the one asked for now.
            connection.reset();
            connection.write(timeout, ByteListUtils.toList(new byte[]{27, 6, 1}));
            ArrayList received = new ArrayList();
            while (true) {
                received.addAll(connection.readBytes(1024));
                PrinterStatus status = parse(received);
                if (status != null) {
                    return status;
                }
                if (timeout < stopwatch.elapsed()) {
                    DeviceException exception = new DeviceException("Request timed out.");
                    EventBus.of(connection).post(new ErrorDescriber(exception, 19));
                    throw exception;
                }
                Thread.sleep(10L);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** The last whole status frame in bytes, or null while none is whole. */
    public static PrinterStatus parse(List bytes) {
        PrinterStatus result = null;
        int offset = 0;
        while (offset < bytes.size()) {
            int header = ((Number) bytes.get(offset)).byteValue() & 0xff;
            int length = ((header >> 1) & 7) | ((header >> 2) & 8);
            if ((header & 0x91) != 0x01 || length < 7) {
                offset++;
                continue;
            }
            if (offset + length > bytes.size()) {
                break;
            }
            byte[] frame = ByteListUtils.toByteArray(bytes.subList(offset, offset + length));
            PrinterStatus status = new PrinterStatus();
            status.drawerOpen = (frame[2] & 0x04) != 0;
            status.offline = (frame[2] & 0x08) != 0;
            status.coverOpen = (frame[2] & 0x20) != 0;
            status.paperNearEnd = (frame[5] & 0x04) != 0;
            status.paperEnd = (frame[5] & 0x08) != 0;
            status.hasError = status.offline || status.coverOpen || status.paperEnd || (frame[3] & 0x6c) != 0;
            status.details.source = ((frame[6] >> 1) & 7) | ((frame[6] >> 2) & 0x18);
            status.details.values = length > 7 && (frame[7] & 0x02) != 0;
            result = status;
            offset += length;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
