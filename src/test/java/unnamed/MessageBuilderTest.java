/*
 * Tests MessageBuilder merging, cloning, building and stream parsing, plus the extension merge
 * inherited by ExtensibleMessageBuilder. The message helper writes a builder's fields directly and
 * calls buildPartial, so fixtures skip the check that build applies.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.*;

import org.junit.Test;

public class MessageBuilderTest {
    static ListMessage message(List items, List otherItems, String unknown) {
        MessageBuilder builder = new MessageBuilder();
        builder.items = items;
        builder.otherItems = otherItems;
        builder.unknownFields = new ByteString(unknown.getBytes());
        return builder.buildPartial();
    }

    @Test
    public void mergesListsAndUnknownFieldsWithoutTouchingTheSources() {
        ListMessage a = message(Arrays.asList(1, 2), Collections.EMPTY_LIST, "u1");
        ListMessage b = message(Arrays.asList(3), Arrays.asList("x"), "u2");
        MessageBuilder builder = new MessageBuilder();
        // Items append in merge order, giving 1, 2, 3; a's otherItems is empty, and the result
        // holds b's list itself.
        builder.mergeFrom(a);
        builder.mergeFrom(b);
        ListMessage built = (ListMessage) builder.build();
        assertEquals(Arrays.asList(1, 2, 3), built.items);
        assertSame(b.otherItems, built.otherItems);
        // Unknown-field bytes concatenate in merge order, and the built items list rejects
        // changes.
        assertEquals("u1u2", new String(built.unknownFields.toByteArray()));
        assertThrows(UnsupportedOperationException.class, () -> built.items.add(4));

        // The clone keeps its own items: a further merge grows the builder to five while the copy
        // keeps three and a keeps its two.
        MessageBuilder copy = (MessageBuilder) builder.clone();
        builder.mergeFrom(a);
        assertEquals(Arrays.asList(1, 2, 3, 1, 2), builder.items);
        assertEquals(Arrays.asList(1, 2, 3), copy.items);
        assertEquals(Arrays.asList(1, 2), a.items);
    }

    @Test
    public void buildRejectsAnUninitializedMessage() {
        ProtoMessage incomplete = new ProtoMessage() {
            @Override
            public boolean isInitialized() {
                return false;
            }
        };
        MessageBuilder builder = new MessageBuilder();
        // The only item reports isInitialized false, so build throws while buildPartial still
        // returns it.
        builder.mergeFromBytes(message(Arrays.asList(incomplete), Collections.EMPTY_LIST, ""));
        assertThrows(UninitializedException.class, builder::build);
        assertEquals(Arrays.asList(incomplete), builder.buildPartial().items);
    }

    @Test
    public void parsedMessagesAreMergedEvenWhenTheInputBreaksOff() throws Exception {
        MessageBuilder builder = new MessageBuilder();
        // The test expects 7 in items, z in otherItems and the last two bytes kept unchanged as
        // unknown fields.
        builder.mergeFrom(new CodedInput(new ByteArrayInputStream(new byte[]{8, 7, 18, 1, 'z', 24, 5})), new ExtensionTable());
        assertEquals(Arrays.asList(7), builder.items);
        assertEquals(Arrays.asList("z"), builder.otherItems);
        assertArrayEquals(new byte[]{24, 5}, builder.unknownFields.toByteArray());
        CodedInput broken = new CodedInput(new ByteArrayInputStream(new byte[]{8, 9, 18, 5, 'a'}));
        // This stream ends early; the parse fails, yet the 9 read before the failure stays merged,
        // giving 7, 9.
        assertThrows(MessageParseException.class, () -> builder.mergeFrom(broken, new ExtensionTable()));
        assertEquals(Arrays.asList(7, 9), builder.items);
    }

    @Test
    public void extensionsAreMergedIntoACopyOfTheRegistry() {
        ExtensionFields fields = ExtensionFields.EMPTY.clone();
        for (int i = 0; i < 17; i++) {
            fields.fields.put(i, "v" + i);
        }
        fields.fields.put(0, new ArrayList(Arrays.asList(1)));
        fields.fields.put(20, message(Arrays.asList(5), Collections.EMPTY_LIST, ""));
        // The anonymous builder stubs the abstract methods, so only the inherited
        // mergeFrom(ExtensibleMessage) does real work.
        ExtensibleMessageBuilder builder = new ExtensibleMessageBuilder() {
            public AbstractMessage mergeFrom(CodedInput input, ExtensionTable extensions) {
                return this;
            }

            public AbstractMessage mergeFromBytes(MessageBase message) {
                return this;
            }

            public BuiltMessage build() {
                return null;
            }

            public Object clone() {
                return this;
            }
        };
        // Merging the same fields twice concatenates list values (key 0 gives 1, 1) and merges
        // message values (key 20 gives 5, 5), while plain values still read as before, such as
        // v16; copyOnWrite ends up true.
        builder.mergeFrom(new ExtensibleMessage(fields));
        builder.mergeFrom(new ExtensibleMessage(fields));
        assertTrue(builder.copyOnWrite);
        SortedEntryMap merged = builder.registry.fields;
        assertEquals(Arrays.asList(1, 1), merged.get(0));
        assertEquals("v16", merged.get(16));
        assertEquals(Arrays.asList(5, 5), ((ListMessage) merged.get(20)).items);
        // Only 16 of the 18 keys are in entryList, yet get still finds keys 16 and 20, so lookups
        // also reach entries kept outside that list; the shared EMPTY stays empty and refuses
        // writes, which is why the test clones it before adding keys.
        assertEquals(16, merged.entryList.size());
        assertTrue(ExtensionFields.EMPTY.fields.entryList.isEmpty());
        assertThrows(UnsupportedOperationException.class, () -> ExtensionFields.EMPTY.fields.put(1, "x"));
    }
}
