/*
 * Tests MessageParser.parseDelimitedFrom, which reads a length prefix and then a message from an
 * InputStream, returns null when the stream is already exhausted and throws
 * InvalidMessageException on truncated input.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import org.junit.Test;

public class MessageParserTest {
    private final ExtensionLookup extensions = new ExtensionLookup();

    @Test
    public void readsPrefixedMessagesUntilTheStreamEnds() {
        MessageParser parser = new MessageParser(0);
        // Two back-to-back messages with one-byte prefixes; the third call finds the stream at its
        // end and gets null.
        ByteArrayInputStream input = new ByteArrayInputStream(new byte[] {3, 0x08, (byte) 0x96, 0x01, 4, 0x1A, 2, 'o', 'k'});
        assertEquals(Collections.singletonList(150L), parser.parseDelimitedFrom(input, extensions).fields.get(1));
        assertArrayEquals("ok".getBytes(), (byte[]) parser.parseDelimitedFrom(input, extensions).fields.get(3).get(0));
        assertNull(parser.parseDelimitedFrom(input, extensions));
    }

    @Test
    public void aTwoBytePrefixReadsThreeHundredBytes() {
        // 0xAC 0x02 as a base-128 varint is 44 + 2 × 128 = 300, exactly the bytes after it; a tag
        // and a two-byte length then leave 297 bytes for field 1.
        byte[] data = new byte[302];
        data[0] = (byte) 0xAC;
        data[1] = 0x02;
        data[2] = 0x0A;
        data[3] = (byte) 0xA9;
        data[4] = 0x02;
        ProtoMessage message = new MessageParser(17).parseDelimitedFrom(new ByteArrayInputStream(data), extensions);
        assertTrue(message instanceof PropertyProto);
        assertEquals(297, ((byte[]) message.fields.get(1).get(0)).length);
    }

    @Test
    public void truncatedInputFails() {
        // Both arrays end before the prefix, or the message it announces, is complete.
        for (byte[] data : new byte[][] {{(byte) 0x80}, {5, 0x08, (byte) 0x96}}) {
            try {
                new MessageParser(2).parseDelimitedFrom(new ByteArrayInputStream(data), extensions);
                fail();
            } catch (Exception e) {
                assertTrue(e instanceof InvalidMessageException);
            }
        }
    }
}
