package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PigeonCodecTest {
    private final PigeonCodec codec = new PigeonCodec();

    private byte[] bytes(Object value) {
        ByteBuffer buffer = codec.encode(value);
        buffer.flip();
        byte[] out = new byte[buffer.remaining()];
        buffer.get(out);
        return out;
    }

    private Object roundTrip(Object value) {
        return codec.decode(ByteBuffer.wrap(bytes(value)));
    }

    @Test
    public void standardValuesRoundTrip() {
        Map<Object, Object> map = new HashMap<>();
        map.put("k", Arrays.asList(1, null));
        List<Object> values = Arrays.asList(null, true, false, 7, 1L << 40, 2.5, "héllo", map);
        assertEquals(values, roundTrip(values));
        assertArrayEquals(new byte[] {5, 6}, (byte[]) roundTrip(new byte[] {5, 6}));
        assertNull(codec.encode(null));
        assertNull(codec.decode(null));
    }

    @Test
    public void doublesAreAlignedAndLongSizesTakeThreeBytes() {
        byte[] encoded = bytes(Collections.singletonList(1.0));
        assertEquals(16, encoded.length);
        assertArrayEquals(new byte[] {12, 1, 6, 0, 0, 0, 0, 0}, Arrays.copyOf(encoded, 8));
        byte[] text = bytes(new String(new char[300]).replace('\0', 'a'));
        assertArrayEquals(new byte[] {7, (byte) 254, 44, 1}, Arrays.copyOf(text, 4));
    }

    @Test
    public void pluginTypesRoundTrip() {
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

    @Test(expected = IllegalArgumentException.class)
    public void trailingBytesAreRejected() {
        codec.decode(ByteBuffer.wrap(new byte[] {1, 1}));
    }
}
