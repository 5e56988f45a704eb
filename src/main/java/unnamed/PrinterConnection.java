package unnamed;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * A printer's command channel over one device. Several names of the callers lead to one
 * operation: send is write, readChunks is readBytes, readStatus and take are read (one status
 * request and reply), pollStatus is readParsed (a status with the print counter), finish is
 * writePrefix, transport is getConnection.
 */
public abstract class PrinterConnection {
    public final AbstractDevice device;
    public PrinterSeries series = PrinterSeries.Unknown;

    public PrinterConnection(AbstractDevice device) {
        this.device = device;
    }

    public abstract AbstractDevice getConnection();

    /** Asks the printer for its status and returns the reply, within timeout ms. */
    public abstract PrinterStatus read(int timeout);

    /** Sends what ends a print sequence. */
    public abstract void writePrefix(int timeout);

    /** The device is opened already; opening the channel starts it from a clean input. */
    public void open(int timeout) {
        reset();
    }

    /** Drops whatever input is waiting. */
    public void reset() {
        getConnection().clearInput();
    }

    public AbstractDevice transport() {
        return getConnection();
    }

    public void write(int timeout, List data) {
        getConnection().write(timeout, data);
    }

    public void send(int timeout, List data) {
        write(timeout, data);
    }

    /** Up to maxBytes of the input received so far; empty when nothing is waiting. */
    public List<Byte> readBytes(int maxBytes) {
        return (List<Byte>) getConnection().readAvailable(maxBytes);
    }

    public List<Byte> readChunks(int maxBytes) {
        return readBytes(maxBytes);
    }

    /** Waits for input and returns what arrived; fails with "Request timed out." after timeout ms. */
    public ArrayList receive(int timeout) {
        return getConnection().read(timeout);
    }

    public PrinterStatus readStatus(int timeout) {
        return read(timeout);
    }

    public PrinterStatus take(int timeout) {
        return read(timeout);
    }

    /** A status whose details carry the print counter; without a counter source it is read. */
    public PrinterStatus readParsed(int timeout) {
        return read(timeout);
    }

    public PrinterStatus pollStatus(int timeout) {
        return readParsed(timeout);
    }

    public void finish(int timeout) {
        writePrefix(timeout);
    }

    /** The input so far, left in place (for PaperSize.awaitResponse). */
    public List readResponse() {
        return getConnection().readResponse();
    }

    /** Consumes the reply that a parser found over range. */
    public void handleResponse(Range range) {
        getConnection().handleResponse(range);
    }
}
