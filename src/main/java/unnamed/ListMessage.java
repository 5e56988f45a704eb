/*
 * Protocol message with a hand-written wire reader. The parsing constructor reads tags until the
 * tag reader returns 0. It collects field-1 varints and field-2 UTF-8 strings into lists that
 * become unmodifiable. Any other field is re-encoded byte for byte into unknownFields. The finally
 * block assigns the fields even when parsing fails, so the partial message attached to the error
 * holds what was read.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message of two repeated fields: field 1 (varint) holds items, field 2 (length-delimited, UTF-8)
 * holds otherItems. Fields of other numbers are kept, encoded, in unknownFields.
 */
public final class ListMessage extends MessageBase {
    public static final Parser PARSER = new Parser();
    public static final ListMessage DEFAULT_INSTANCE = new ListMessage();

    public List items;
    public List otherItems;
    public ByteString unknownFields;

    private ListMessage() {
        // The default instance has empty lists and no unknown bytes.
        this.items = Collections.EMPTY_LIST;
        this.otherItems = Collections.EMPTY_LIST;
        this.unknownFields = ByteString.EMPTY;
    }

    // The lists are set by MessageBuilder.buildPartial.
    public ListMessage(MessageBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    // On a read failure the exception carries the message read so far.
    public ListMessage(CodedInput input, ExtensionTable extensions) throws MessageParseException {
        List items = new ArrayList();
        List otherItems = new ArrayList();
        ByteArrayOutputStream unknown = new ByteArrayOutputStream();
        try {
            int tag;
            // A tag of 0 ends the input.
            while ((tag = input.readTag()) != 0) {
                // Tag 8 is field 1 with wire type 0 (1<<3|0); tag 18 is field 2 with wire type 2
                // (2<<3|2).
                if (tag == 8) {
                    // The varint is cast to int, so only its low 32 bits are kept.
                    items.add((int) input.readVarint());
                } else if (tag == 18) {
                    otherItems.add(new String(input.readBytes(), StandardCharsets.UTF_8));
                } else {
                    copyField(tag, input, unknown);
                }
            }
        } catch (InvalidMessageException e) {
            MessageParseException error = new MessageParseException(e.getMessage());
            // The lists are still the local ones here; the finally block assigns them before the
            // exception leaves the constructor.
            error.unfinishedMessage = this;
            throw error;
        } finally {
            this.items = Collections.unmodifiableList(items);
            this.otherItems = Collections.unmodifiableList(otherItems);
            this.unknownFields = new ByteString(unknown.toByteArray());
        }
    }

    // Writes the field with this tag to out as it is on the wire.
    private static void copyField(int tag, CodedReader input, ByteArrayOutputStream out) throws InvalidMessageException {
        // The low 3 bits are the wire type: 0 varint, 1 eight-byte fixed, 2 length-delimited, 5
        // four-byte fixed; any other type is rejected.
        switch (tag & 7) {
            case 0:
                writeVarint(out, tag);
                writeVarint(out, input.readVarint());
                break;
            case 1:
            case 5:
                writeVarint(out, tag);
                // Fixed values are written back little-endian, low byte first; a four-byte value
                // writes only its low 4 bytes.
                long value = input.readFixed((tag & 7) == 1 ? 8 : 4);
                for (int i = 0; i < ((tag & 7) == 1 ? 8 : 4); i++) {
                    out.write((int) (value >>> (8 * i)));
                }
                break;
            case 2:
                // The payload is read first, and the tag, length and bytes are then written
                // together.
                byte[] bytes = input.readBytes();
                writeVarint(out, tag);
                writeVarint(out, bytes.length);
                out.write(bytes, 0, bytes.length);
                break;
            default:
                throw new InvalidMessageException("Protocol message tag had invalid wire type.");
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        // Base-128 encoding, 7 bits per byte with the high bit set on every byte but the last; for
        // example 300 becomes AC 02.
        while ((value & ~0x7fL) != 0) {
            out.write((int) (value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    // Initialized when every item that is itself a message is initialized.
    @Override
    public boolean isInitialized() {
        // Items that are not messages, such as the Integers the parser adds, never make the
        // message uninitialized.
        for (Object item : items) {
            if (item instanceof ProtoMessage && !((ProtoMessage) item).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    public static final class Parser {
        public ListMessage parsePartialFrom(CodedInput input, ExtensionTable extensions) throws MessageParseException {
            return new ListMessage(input, extensions);
        }
    }
}
