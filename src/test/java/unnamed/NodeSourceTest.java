/*
 * Tests FrameParser as a NodeSource: the request bytes it offers and the ChildNode status it gives
 * for each reply.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeSourceTest {
    @Test
    public void givesTheRequestAndParsesRepliesIntoChildNodes() {
        NodeSource source = new FrameParser(1);
        assertEquals(Arrays.asList((byte) 16, (byte) 4, (byte) 4), source.getItems());
        // Status 1 for an empty reply, 2 with range 0 to 1 for a two-byte reply opening with 0x31,
        // and 3 for a reply opening with 0x10.
        assertEquals(1, source.createChild(0, Collections.emptyList()).status);
        ChildNode whole = source.createChild(2, Arrays.asList((byte) 0x31, (byte) 0));
        assertEquals(2, whole.status);
        assertEquals(0, (int) whole.range.getLower());
        assertEquals(1, (int) whole.range.getUpper());
        assertEquals(3, source.createChild(1, Arrays.asList((byte) 0x10)).status);
    }
}
