/*
 * Checks that PigeonCodec turns plugin values into bytes and back again, covering enums, a
 * discovery request holding a list and a Long, and an image request holding a byte array and a
 * null width. bytes() encodes a value and copies out the readable part of the buffer, and
 * roundTrip() decodes those bytes from a fresh buffer.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class PigeonCodecTest {
    private final PigeonCodec codec = new PigeonCodec();

    private byte[] bytes(Object value) {
        ByteBuffer buffer = codec.encode(value);
        // flip sets the limit to the position reached by writing and moves the position to zero,
        // so remaining() counts the encoded bytes rather than the unused space.
        buffer.flip();
        byte[] out = new byte[buffer.remaining()];
        buffer.get(out);
        return out;
    }

    private Object roundTrip(Object value) {
        return codec.decode(ByteBuffer.wrap(bytes(value)));
    }

    @Test
    public void pluginTypesRoundTrip() {
        // Pins the exact encoded form of one enum value, so any change to the wire layout fails
        // here as well as in the round trips below.
        assertArrayEquals(new byte[] {(byte) 129, 3, 2, 0, 0, 0}, bytes(ConnectionType.USB));
        assertEquals(ConnectionType.USB, roundTrip(ConnectionType.USB));
        assertEquals(ConnectionStatus.DISCONNECTED, roundTrip(ConnectionStatus.DISCONNECTED));
        DiscoveryRequest request = (DiscoveryRequest) roundTrip(new DiscoveryRequest(Arrays.asList(ConnectionType.LAN), 500L));
        assertEquals(Arrays.asList(ConnectionType.LAN), request.interfaces);
        assertEquals(Long.valueOf(500), request.timeout);
        ImageRequest image = (ImageRequest) roundTrip(new ImageRequest(new byte[] {9}, null));
        assertArrayEquals(new byte[] {9}, image.data);
        assertNull(image.width);
        // A width sent as a small int still reads back as a Long.
        assertEquals(Long.valueOf(8), ImageRequest.fromList(Arrays.asList(null, 8)).width);
    }
}
