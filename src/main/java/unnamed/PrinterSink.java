package unnamed;

/**
 * Takes the printers a discoverer finds, then its end.
 */
public interface PrinterSink {
    void offer(PrinterManager printer);

    void close();
}
