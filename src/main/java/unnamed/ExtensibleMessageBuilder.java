/*
 * A builder base that merges the extension fields of another message into its own registry. It
 * clones the registry once, before the first merge, and from then on writes to that clone.
 */
package unnamed;

import java.util.Map;

public abstract class ExtensibleMessageBuilder extends AbstractMessage implements ExtensionContainer {
    public boolean copyOnWrite;
    public ExtensionFields registry = ExtensionFields.EMPTY;

    public final void mergeFrom(ExtensibleMessage extensibleMessage) {
        SortedEntryMap entryMap;
        if (!this.copyOnWrite) {
            this.registry = this.registry.clone();
            this.copyOnWrite = true;
        }
        ExtensionFields target = this.registry;
        ExtensionFields source = extensibleMessage.extensions;
        // Merges the sorted entry list by index first, then the overflow entries, both into the
        // same target registry.
        int i = 0;
        while (true) {
            entryMap = source.fields;
            if (i >= entryMap.entryList.size()) {
                break;
            }
            target.mergeField((Map.Entry) entryMap.entryList.get(i));
            i++;
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) entryMap.overflowEntries()) {
            target.mergeField(entry);
        }
    }
}
