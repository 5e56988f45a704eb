package unnamed;

/**
 * A printer connection straight over its device: the job's bytes are written as they are. The mode
 * records the variant the factory chose. Mode 0 (EscPos) and Bluetooth's mode 1 (EscPosMobile)
 * read the status as the reply to the real-time status request (DLE EOT 4) that FrameParser mode
 * 1 sends and reads; mode 0 reads the print counter that PrinterOperation polls for from the reply
 * to its ESC GS 3 0 0 0. Every other mode is one of the Star series, whose status is
 * LanConnection's automatic status frame with the print counter.
 */
public class UsbConnection extends PrinterConnection {
    public final int mode;

    public UsbConnection(AbstractDevice device, int mode) {
        super(device);
        this.mode = mode;
    }

    @Override
    public final AbstractDevice getConnection() {
        return device;
    }

    @Override
    public final PrinterStatus read(int timeout) {
        if (mode != 0 && (mode != 1 || !(device instanceof BluetoothTransport))) {
            return LanConnection.readFrame(this, timeout);
        }
        FrameParser parser = new FrameParser(1);
        PaperSize.instance.awaitResponse(device, parser, timeout, true);
        return parser.result;
    }

    /** Mode 0: the counter's reply comes before the status is asked for, so it is read first. */
    @Override
    public final PrinterStatus readParsed(int timeout) {
        if (mode != 0) {
            return read(timeout);
        }
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        AnnotationResolver counter = new AnnotationResolver();
        PaperSize.instance.awaitResponse(device, counter, timeout, false);
        PrinterStatus status = read(timeout - (int) stopwatch.elapsed());
        status.details.source = counter.awaitInt();
        return status;
    }

    /** These connections open no status channel, so nothing needs to be sent at the end. */
    @Override
    public final void writePrefix(int timeout) {
    }
}
