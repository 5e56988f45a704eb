package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extension fields of a message by key. EMPTY is frozen; clone gives a writable copy.
 */
public final class ExtensionFields implements Cloneable {
    public static final ExtensionFields EMPTY = new ExtensionFields();

    static {
        EMPTY.fields.freeze();
    }

    public final SortedEntryMap fields = new SortedEntryMap(16);

    @Override
    public ExtensionFields clone() {
        ExtensionFields copy = new ExtensionFields();
        for (Object entry : fields.entryList) {
            copy.mergeField((Map.Entry) entry);
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) fields.overflowEntries()) {
            copy.mergeField(entry);
        }
        return copy;
    }

    // A repeated field (a List) gets the new elements appended, a ListMessage field is merged, and
    // any other value replaces the old one.
    public void mergeField(Map.Entry entry) {
        Comparable key = (Comparable) entry.getKey();
        Object value = entry.getValue();
        Object old = fields.get(key);
        if (value instanceof List) {
            List merged = old instanceof List ? new ArrayList((List) old) : new ArrayList();
            merged.addAll((List) value);
            value = merged;
        } else if (value instanceof ListMessage && old instanceof ListMessage) {
            MessageBuilder builder = new MessageBuilder();
            builder.mergeFrom((ListMessage) old);
            builder.mergeFrom((ListMessage) value);
            value = builder.buildPartial();
        }
        fields.put(key, value);
    }
}
