package unnamed;

import java.io.ByteArrayInputStream;

/**
 * A CodedReader over length bytes of an array from offset. immutable tells that the array is not
 * changed while it is read; the bytes are read in place either way.
 */
public final class ByteArrayReader extends CodedReader {
    public final boolean immutable;

    public ByteArrayReader(byte[] bytes, int offset, int length, boolean immutable) {
        super(new ByteArrayInputStream(bytes, offset, length));
        this.immutable = immutable;
    }

    public void checkTag(int value) throws InvalidProtocolException {
        if (lastTag != value) {
            throw new InvalidProtocolException("Protocol message end-group tag did not match expected tag.");
        }
    }
}
