/*
 * Reads one byte at a time from the stream, with no buffering. Every value is pulled through read,
 * which turns an IOException into InvalidMessageException, and readByte, which reports end of
 * input in the middle of a value as truncation. Only readTag accepts end of input, and it returns
 * 0 there.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads protocol buffer wire data from a stream: tags, varints, fixed values and length-delimited
 * bytes. lastTag is the tag read last, 0 once the input ended.
 */
public class CodedReader {
    private final InputStream input;
    public int lastTag;

    public CodedReader(InputStream input) {
        this.input = input;
    }

    /**
     * Returns 0 at the end of the input.
     */
    public int readTag() throws InvalidMessageException {
        // The first byte is read apart from the rest so that end of input here counts as a normal
        // end, while end of input inside the varint still throws.
        int first = read();
        if (first == -1) {
            lastTag = 0;
            return 0;
        }
        // The low three bits of a tag hold the wire type and the rest hold the field number, so
        // field 0 is rejected; for example, byte 0x08 gives tag 8, which is field 1 with wire type
        // 0.
        lastTag = (int) readVarint(first);
        if ((lastTag >>> 3) == 0) {
            throw new InvalidMessageException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public void checkLastTag(int value) throws InvalidMessageException {
        if (lastTag != value) {
            throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
        }
    }

    public long readVarint() throws InvalidMessageException {
        return readVarint(readByte());
    }

    private long readVarint(int first) throws InvalidMessageException {
        long result = first & 0x7f;
        int b = first;
        // Each byte adds its low seven bits, least significant group first, and a set high bit
        // means another byte follows; for example, 0xAC 0x02 gives 0x2C | (2 << 7) = 300. A shift
        // that reaches 64 means more than ten bytes, which is rejected.
        for (int shift = 7; (b & 0x80) != 0; shift += 7) {
            if (shift >= 64) {
                throw new InvalidMessageException("CodedInputStream encountered a malformed varint.");
            }
            b = readByte();
            result |= (long) (b & 0x7f) << shift;
        }
        return result;
    }

    /**
     * Reads size bytes, little-endian, as fixed32 or fixed64 values are stored.
     */
    public long readFixed(int size) throws InvalidMessageException {
        long result = 0;
        for (int i = 0; i < size; i++) {
            // Byte i lands at bits 8i and up; for example, size 4 with bytes 01 00 00 00 gives 1.
            result |= (long) readByte() << (8 * i);
        }
        return result;
    }

    public byte[] readBytes() throws InvalidMessageException {
        long size = readVarint();
        // A varint with its top bit set reads back as a negative long, and a length above
        // Integer.MAX_VALUE cannot size a Java array, so both are rejected with the same message.
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw new InvalidMessageException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        byte[] bytes = new byte[(int) size];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) readByte();
        }
        return bytes;
    }

    private int readByte() throws InvalidMessageException {
        int b = read();
        if (b == -1) {
            throw InvalidMessageException.truncated();
        }
        return b;
    }

    private int read() throws InvalidMessageException {
        try {
            return input.read();
        } catch (IOException e) {
            throw new InvalidMessageException(e.getMessage());
        }
    }
}
