/*
 * Checks that ByteArrayMediaSource reads from a fixed array, clamps each read to the bytes that
 * are left and returns -1 at the end.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteArrayMediaSourceTest {
    @Test
    public void readsClampedRangesUntilTheEnd() {
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        ByteArrayMediaSource source = new ByteArrayMediaSource(data);
        assertEquals(100, source.getSize());
        byte[] buffer = new byte[20];
        // Reads 3 bytes from offset 0 into buffer position 5, so positions 5 to 7 hold 0, 1 and 2
        // and the earlier positions stay 0.
        assertEquals(3, source.readAt(0, buffer, 5, 3));
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0, 0, 1, 2}, java.util.Arrays.copyOf(buffer, 8));
        // A read at 90 that asks for 20 bytes gets only the 10 that are left, ending with 99; a
        // read at offset 100, the size, returns -1.
        assertEquals(10, source.readAt(90, buffer, 0, 20));
        assertEquals(99, buffer[9]);
        assertEquals(-1, source.readAt(100, buffer, 0, 20));
    }
}
