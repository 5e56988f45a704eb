/*
 * Printer connection over a SocketDevice that fetches status on a separate socket to the same
 * address, port 9101. read retries opening that socket and waiting for a frame, parsed by a mode 0
 * FrameParser, until the timeout budget is spent. It then sends a zero byte on the main device and
 * returns the parsed status, or throws DeviceException if none was parsed. readParsed adds pending
 * bytes to the shared buffer, which reset clears.
 */
package unnamed;

import java.util.List;

public final class SessionFetcher extends PrinterConnection {

    public final ReceiveBuffer buffer;
    public final SocketDevice session;

    public SessionFetcher(SocketDevice device) {
        super(device);
        this.session = device;
        this.buffer = new ReceiveBuffer();
    }

    @Override
    public final void reset() {
        // The buffer is cleared after the parent reset, so old bytes are not matched against the
        // next response.
        super.reset();
        this.buffer.clear();
    }

    @Override
    public final AbstractDevice getConnection() {
        return this.session;
    }

    @Override
    public final void writePrefix(int timeoutMilliseconds) {
        write(timeoutMilliseconds, ByteListUtils.toList(Exceptions.asList(new Byte[]{
            (byte) 29,
            (byte) 97,
            (byte) 0
        })));
    }

    @Override
    public final PrinterStatus read(final int timeoutMilliseconds) {
        try {
            final SocketDevice device = this.session;

            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();

            final FrameParser parser = new FrameParser(0);
            parser.patterns = AppContext.byteList((byte) 51);
            // Retries the status connection until the timeout has run out
            while (true) {
                try {
                    // Each attempt opens a new socket on port 9101 that shares the main device's
                    // device field.
                    SocketDevice socketDeviceHandler = new SocketDevice(device.address, 9101);
                    socketDeviceHandler.device = device.device;
                    try {
                        // Each call gets only what remains of the budget: with a timeout of 3000
                        // and an elapsed reading of 1200, 1800 is passed.
                        socketDeviceHandler.open(timeoutMilliseconds - (int) stopwatch.elapsed());

                        PaperSize.instance.awaitResponse(
                                socketDeviceHandler,
                                parser,
                                timeoutMilliseconds - (int) stopwatch.elapsed(),
                                true);
                    } finally {
                        // A failed attempt closes its socket too, so no retry leaves one open.
                        socketDeviceHandler.disconnect();
                    }
                    break;
                } catch (PrinterBaseException ex) {
                    // Only PrinterBaseException is retried, every 100 ms, while budget remains;
                    // once the budget goes negative, the last exception is rethrown.
                    if ((timeoutMilliseconds - (int) stopwatch.elapsed()) < 0) {
                        throw ex;
                    }

                    Thread.sleep(100L);
                }
            }

            List trailer = AppContext.byteList((byte) 0);
            // The zero byte goes to the main device, not the status socket, with whatever budget
            // remains.
            device.send(timeoutMilliseconds - (int) stopwatch.elapsed(), trailer);

            // Returns the parsed status response
            PrinterStatus result = parser.result;
            // result is set only when the parser decoded a frame, so null means no status arrived.
            if (result != null) {
                return result;
            }

            // The error is posted to the parser's event bus with code 7 before it is thrown.
            DeviceException exception = new DeviceException(PacketBuilder.errorMessage());
            EventBus
                    .of(parser)
                    .post(new ErrorDescriber(exception, 7));

            throw exception;
        } catch (Throwable th) {
            // Checked exceptions, such as InterruptedException from the sleep, propagate
            // unwrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final PrinterStatus readParsed(int timeoutMilliseconds) {
        // Status comes first; then up to 1024 bytes are appended to the buffer. A tag 2 match
        // stores its value in the status and drops the buffer through the match.
        PrinterStatus status = this.read(timeoutMilliseconds);

        AnnotationResolver parser = new AnnotationResolver();
        List received = this.readBytes(1024);
        ReceiveBuffer buffer = this.buffer;
        buffer.append(received);

        List contents = ByteListUtils.toList(buffer.contents());
        ChildNode ranged = parser.createChild(buffer.length(), contents);
        if (ranged.tag == 2) {
            status.details.source = parser.awaitInt();
            // Discarding through the range's upper bound drops the matched bytes and everything
            // before them.
            buffer.discard(((Number) ranged.range.getUpper()).intValue());
        }

        return status;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
