package unnamed;

import android.util.Range;

import com.starmicronics.stario10.InterfaceType;

import java.util.ArrayList;
import java.util.List;

/**
 * A printer transport. Opening runs in two steps: scan (check the interface, then resolve the
 * identifier) and initialize (open the channel). The transports name their steps differently, so
 * each step is declared under both names and each subclass overrides one of them.
 */
public abstract class AbstractDevice {
    public final String identifier;
    public final String address;

    public AbstractDevice(String identifier) {
        this.identifier = identifier;
        this.address = identifier;
    }

    public abstract InterfaceType getInterfaceType();

    public abstract ArrayList getIdentifiers();

    public abstract void close();

    public abstract boolean isOpen();

    /** Everything received so far, left in place. */
    public abstract List readResponse();

    public final InterfaceType interfaceType() {
        return getInterfaceType();
    }

    public final ArrayList addresses() {
        return getIdentifiers();
    }

    /** Checks that the interface is usable and resolves the identifier. */
    public final void scan(int timeout) {
        checkNetwork();
        discover(timeout);
    }

    public void checkNetwork() {
        checkAvailable();
    }

    public void checkAvailable() {
    }

    public void discover(int timeout) {
        connect(timeout);
    }

    public void connect(int timeout) {
    }

    public final void initialize(int timeout) {
        openSocket(timeout);
    }

    public void openSocket(int timeout) {
        open(timeout);
    }

    public void open(int timeout) {
    }

    public final void disconnect() {
        close();
    }

    public void write(int timeout, List data) {
        write2(timeout, data);
    }

    public void write2(int timeout, List data) {
        throw new DeviceException(PacketBuilder.unsupportedMessage());
    }

    public final void send(int timeout, List data) {
        write(timeout, data);
    }

    public List readInRange(Range range) {
        return readRange(range);
    }

    public List readRange(Range range) {
        throw new DeviceException(PacketBuilder.unsupportedMessage());
    }

    public List readAvailable(int maxBytes) {
        return readBytes(maxBytes);
    }

    public List readBytes(int maxBytes) {
        throw new DeviceException(PacketBuilder.unsupportedMessage());
    }

    public List readAll() {
        return readAvailable();
    }

    public List readAvailable() {
        return readAvailable(65535);
    }

    /** Consumes the received bytes up to the end of the range. */
    public final void handleResponse(Range range) {
        readInRange(range);
    }

    /** Waits until at least one byte has arrived and returns what is there. */
    public final ArrayList read(int timeout) {
        try {
            long startTime = System.currentTimeMillis();
            while (true) {
                List received = readAvailable(1024);
                if (!received.isEmpty()) {
                    return new ArrayList(received);
                }
                if (timeout < System.currentTimeMillis() - startTime) {
                    throw new DeviceException("Request timed out.");
                }
                Thread.sleep(10L);
            }
        } catch (InterruptedException e) {
            throw new DeviceException("Request timed out.");
        }
    }

    /** Drops whatever input is waiting. */
    public final void clearInput() {
        while (!readAll().isEmpty()) {
        }
    }
}
