/*
 * Converts channel messages between Java Strings and UTF-8 byte buffers. encode expects a String
 * and gives back a new direct buffer. decode reads the bytes a buffer has left. A null input gives
 * null both ways. The shared instance holds no per-call state.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class Utf8Codec implements ChannelCodec {
    public static final Utf8Codec instance = new Utf8Codec();
    public final static Charset utf8Charset = Charset.forName("UTF8");

    public static String decodeUtf8(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        byte[] bytes;
        int offset;
        int length = buffer.remaining();
        // A buffer backed by an array is decoded in place, starting at its current position,
        // without moving that position. Any other buffer is drained into a copy, which moves its
        // position to the limit.
        if (buffer.hasArray()) {
            bytes = buffer.array();
            offset = buffer.arrayOffset() + buffer.position();
        } else {
            bytes = new byte[length];
            buffer.get(bytes);
            offset = 0;
        }
        return new String(bytes, offset, length, utf8Charset);
    }

    public static ByteBuffer encodeUtf8(String value) {
        if (value == null) {
            return null;
        }
        byte[] data = value.getBytes(utf8Charset);
        // After the put, the buffer's position equals its limit, so a reader has to flip or rewind
        // it before reading.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        return buffer;
    }

    @Override
    public final ByteBuffer encode(Object message) {
        // Only String messages are accepted; any other type throws a ClassCastException at this
        // cast.
        return encodeUtf8((String) message);
    }

    @Override
    public final Object decode(ByteBuffer byteBuffer) {

        return decodeUtf8(byteBuffer);
    }
}
