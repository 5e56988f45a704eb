package unnamed;

/**
 * A printer connection straight over its device: the job's bytes are written as they are, and
 * the status is the reply to the real-time status request (DLE EOT 4) that FrameParser mode 1
 * sends and reads. The mode records the variant the factory chose.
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
        FrameParser parser = new FrameParser(1);
        PaperSize.instance.awaitResponse(device, parser, timeout, true);
        return parser.result;
    }

    /** These connections open no status channel, so nothing needs to be sent at the end. */
    @Override
    public final void writePrefix(int timeout) {
    }
}
