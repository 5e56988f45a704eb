package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A protocol message read field by field until the input ends. fields maps each field number to
 * its values in the order read: a Long for varint and fixed fields, a byte[] for length-delimited
 * ones, and a Map of the same kind for a group.
 */
public abstract class ProtoMessage implements BuiltMessage {
    public final Map<Integer, List<Object>> fields = new LinkedHashMap<>();

    protected ProtoMessage() {
    }

    /**
     * A read failure is thrown as it is, with this partly read message attached.
     */
    protected ProtoMessage(CodedReader input) {
        try {
            readFields(input, fields, 0);
        } catch (InvalidMessageException e) {
            e.unfinishedMessage = this;
            throw ProtoMessage.<RuntimeException>sneakyThrow(e);
        }
    }

    // Reads until the end of the input, or until the end-group tag of the group being read.
    private static void readFields(CodedReader input, Map<Integer, List<Object>> into, int endTag) throws InvalidMessageException {
        int tag;
        while ((tag = input.readTag()) != 0 && tag != endTag) {
            Object value;
            switch (tag & 7) {
                case 0:
                    value = input.readVarint();
                    break;
                case 1:
                    value = input.readFixed(8);
                    break;
                case 2:
                    value = input.readBytes();
                    break;
                case 3: {
                    Map<Integer, List<Object>> group = new LinkedHashMap<>();
                    readFields(input, group, (tag & ~7) | 4);
                    input.checkLastTag((tag & ~7) | 4);
                    value = group;
                    break;
                }
                case 5:
                    value = input.readFixed(4);
                    break;
                default:
                    throw new InvalidMessageException("Protocol message tag had invalid wire type.");
            }
            into.computeIfAbsent(tag >>> 3, k -> new ArrayList<>()).add(value);
        }
    }

    /**
     * No field is required, so every message read is complete.
     */
    public boolean isInitialized() {
        return true;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
