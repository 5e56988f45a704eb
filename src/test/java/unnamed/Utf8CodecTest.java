/*
 * Checks that Utf8Codec encodes into a direct buffer and decodes from both direct and array-backed
 * buffers, including null input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;

public class Utf8CodecTest {
    @Test
    public void encodesAndDecodesUtf8() {
        ByteBuffer encoded = Utf8Codec.instance.encode("héllo");
        assertTrue(encoded.isDirect());
        // "héllo" is 6 UTF-8 bytes because é takes two. The buffer is left positioned after them,
        // so it must be flipped before decoding.
        assertEquals(6, encoded.position());
        encoded.flip();
        assertEquals("héllo", Utf8Codec.instance.decode(encoded));
        assertNull(Utf8Codec.decodeUtf8(null));
    }

    @Test
    public void anArrayBufferIsReadFromItsPosition() {
        ByteBuffer buffer = ByteBuffer.wrap("xxhello".getBytes());
        buffer.position(2);
        assertEquals("hello", Utf8Codec.decodeUtf8(buffer));
        // Decoding an array-backed buffer starts at its position and leaves that position unmoved.
        assertEquals(2, buffer.position());
    }
}
