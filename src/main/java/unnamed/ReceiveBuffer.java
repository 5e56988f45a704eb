package unnamed;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * Bytes received from a device, oldest first. The receiving thread appends while readers take
 * from the front, so every method holds the buffer's lock.
 */
public final class ReceiveBuffer {
    private final ArrayList<Byte> bytes = new ArrayList<>();

    public synchronized void append(List data) {
        bytes.addAll((List<Byte>) data);
    }

    public synchronized int size() {
        return bytes.size();
    }

    public int length() {
        return size();
    }

    /** A copy of everything held, which stays in the buffer. */
    public synchronized List<Byte> contents() {
        return new ArrayList<>(bytes);
    }

    /** Drops the first n bytes, or all of them when fewer are held. */
    public synchronized void discard(int n) {
        bytes.subList(0, Math.min(n, bytes.size())).clear();
    }

    public synchronized void clear() {
        bytes.clear();
    }

    /** Removes everything before the range's end and returns the part inside the range. */
    public synchronized List<Byte> readRange(Range range) {
        int upper = Math.min(((Number) range.getUpper()).intValue(), bytes.size());
        int lower = Math.min(((Number) range.getLower()).intValue(), upper);
        List<Byte> taken = new ArrayList<>(bytes.subList(lower, upper));
        bytes.subList(0, upper).clear();
        return taken;
    }

    public List<Byte> takeRange(Range range) {
        return readRange(range);
    }

    /** Removes and returns up to n bytes from the front. */
    public synchronized List<Byte> drain(int n) {
        List<Byte> head = bytes.subList(0, Math.min(n, bytes.size()));
        List<Byte> taken = new ArrayList<>(head);
        head.clear();
        return taken;
    }

    public List<Byte> takeUpTo(int n) {
        return drain(n);
    }

    public List<Byte> read(int n) {
        return drain(n);
    }

    public List<Byte> take(int n) {
        return drain(n);
    }
}
