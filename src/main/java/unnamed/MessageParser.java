/*
 * Reads one length-prefixed protocol-buffer message from a byte stream. The varint length is
 * decoded by hand, and the input is wrapped so reading stops after that many bytes. createMessage
 * then builds the message type chosen by parserType from a CodedReader over that bounded stream.
 * The end-tag check and the required-field check both attach the partly built message to the
 * thrown InvalidMessageException. Checked exceptions escape undeclared through sneakyThrow.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class MessageParser {
    public final int parserType;

    static {
        int token = ExtensionLookup.initToken;
    }

    public MessageParser(int parserType) {
        this.parserType = parserType;
    }

    public final ProtoMessage parseDelimitedFrom(ByteArrayInputStream input, ExtensionLookup schema) {
        try {
            ProtoMessage parsed;
            parse: {
                int size;
                try {
                    size = input.read();
                    // End of stream before any byte returns null rather than throwing, and the
                    // initialization check below is then skipped.
                    if (size == -1) {
                        parsed = null;
                        break parse;
                    }
                    // the length prefix is a varint: seven bits per byte, high bit set while more follow
                    if ((size & 0x80) != 0) {
                        size &= 0x7f;
                        int shift = 7;
                        varint: while (true) {
                            // Example: the bytes 0xAC 0x02 give 0x2C, then 0x02 shifted by 7 adds
                            // 256, so size is 300. The fifth byte is shifted by 28, so only its
                            // low bits fit in the int.
                            if (shift >= 32) {
                                // bytes beyond 32 bits are read and dropped
                                for (; shift < 64; shift += 7) {
                                    int next = input.read();
                                    if (next == -1) {
                                        throw InvalidMessageException.truncated();
                                    }
                                    if ((next & 0x80) == 0) {
                                        break varint;
                                    }
                                }
                                throw new InvalidMessageException("CodedInputStream encountered a malformed varint.");
                            }
                            int next = input.read();
                            if (next == -1) {
                                throw InvalidMessageException.truncated();
                            }
                            size |= (next & 0x7f) << shift;
                            if ((next & 0x80) == 0) {
                                break;
                            }
                            shift += 7;
                        }
                    }
                } catch (IOException e) {
                    // A read failure is reported as InvalidMessageException carrying only the
                    // original message text.
                    throw new InvalidMessageException(e.getMessage());
                }
                // Limits the reader to size bytes, so a message cannot consume the bytes of the
                // following delimited message.
                BoundedInputStream stream = new BoundedInputStream(input, size);
                CodedReader reader = new CodedReader(stream);
                parsed = (ProtoMessage) createMessage(reader, schema);
                try {
                    // Any failure of the last-tag check is rethrown with the partly parsed message
                    // attached.
                    reader.checkLastTag(0);
                } catch (InvalidMessageException e) {
                    e.unfinishedMessage = parsed;
                    throw e;
                }
            }
            // A message missing required fields still reaches the caller, inside the exception's
            // unfinishedMessage.
            if (parsed != null && !parsed.isInitialized()) {
                Throwable cause = new MissingFieldsException();
                InvalidMessageException error = new InvalidMessageException(cause.getMessage());
                error.unfinishedMessage = parsed;
                throw error;
            }
            return parsed;
        } catch (Throwable thrown) {
            // Rethrows the same Throwable unwrapped, so InvalidMessageException and checked
            // exceptions reach the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public final Object createMessage(CodedReader input, ExtensionLookup schema) {
        // Kinds 0 to 27 map to fixed message classes, some of which also receive the extension
        // schema. Any other value, negatives included, builds ParsedMessage28.
        switch (parserType){
            case 0 -> {
                return new ParsedMessage0(input);
            }
            case 1 -> {
                return new ParsedMessage1(input);
            }
            case 2 -> {
                return new ParsedMessage2(input, schema);
            }
            case 3 -> {
                return new ParsedMessage3(input, schema);
            }
            case 4 -> {
                return new ParsedMessage4(input);
            }
            case 5 -> {
                return new ParsedMessage5(input, schema);
            }
            case 6 -> {
                return new ParsedMessage6(input, schema);
            }
            case 7 -> {
                return new ParsedMessage7(input, schema);
            }
            case 8 ->  {
                return new ParsedMessage8(input, schema);
            }
            case 9 ->  {
                return new ParsedMessage9(input, schema);
            }
            case 10 -> {
                return new ParsedMessage10(input, schema);
            }
            case 11 -> {
                return new ParsedMessage11(input, schema);
            }
            case 12 -> {
                return new ParsedMessage12(input, schema);
            }
            case 13 -> {
                return new ParsedMessage13(input, schema);
            }
            case 14 -> {
                return new ParsedMessage14(input, schema);
            }
            case 15 -> {
                return new ParsedMessage15(input, schema);
            }
            case 16 -> {
                return new ParsedMessage16(input, schema);
            }
            case 17 -> {
                return new PropertyProto(input, schema);
            }
            case 18 -> {
                return new ParsedMessage18(input, schema);
            }
            case 19 -> {
                return new ParsedMessage19(input);
            }
            case 20 -> {
                return new ParsedMessage20(input);
            }
            case 21 -> {
                return new ParsedMessage21(input, schema);
            }
            case 22 -> {
                return new ParsedMessage22(input, schema);
            }
            case 23 -> {
                return new ParsedMessage23(input, schema);
            }
            case 24 -> {
                return new ParsedMessage24(input, schema);
            }
            case 25 -> {
                return new ParsedMessage25(input, schema);
            }
            case 26 -> {
                return new ParsedMessage26(input, schema);
            }
            case 27 -> {
                return new ParsedMessage27(input);
            }
            default -> {
                return new ParsedMessage28(input, schema);
            }
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked Throwable be thrown without a throws
     * clause. The method never returns; callers write throw sneakyThrow(...) only to satisfy flow
     * analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
