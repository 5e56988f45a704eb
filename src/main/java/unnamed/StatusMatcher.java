package unnamed;

import android.util.Range;

import java.util.List;

/**
 * Recognises a Star automatic status frame at the start of the bytes: the first byte has bit 0
 * set and bits 4 and 7 clear and gives the frame length ((b >> 1) & 7) | ((b >> 2) & 8).
 * Tag 2 is a whole frame, 1 a frame still short of bytes, 3 no frame.
 */
public final class StatusMatcher {
    public final PrinterSeries commandSet;
    public final int kind;

    public StatusMatcher(PrinterSeries commandSet, int kind) {
        this.commandSet = commandSet;
        this.kind = kind;
    }

    public ChildNode match(int size, List data) {
        if (size == 0) {
            return new ChildNode(1);
        }
        int header = ((Number) data.get(0)).byteValue() & 0xff;
        int length = ((header >> 1) & 7) | ((header >> 2) & 8);
        if ((header & 0x91) != 0x01 || length < 7) {
            return new ChildNode(3);
        }
        if (size < length) {
            return new ChildNode(1);
        }
        return new ChildNode(2, new Range(0, length));
    }
}
