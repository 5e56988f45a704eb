/*
 * Mutable Map.Entry owned by an EntryOwner and ordered by its Comparable key. setValue asks the
 * owner to confirm the entry may change before it writes.
 */
package unnamed;

import java.util.Map;

public final class KeyValueEntry implements Map.Entry, Comparable {
    public final EntryOwner owner;
    public final Comparable key;
    public Object value;

    public KeyValueEntry(EntryOwner owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object arg) {
        // Only another KeyValueEntry can be compared: any other type throws ClassCastException,
        // and a null key here throws NullPointerException.
        KeyValueEntry pair = (KeyValueEntry)arg;
        return this.key.compareTo(pair.key);
    }

    @Override
    public final boolean equals(Object arg) {
        if (arg == this) {
            return true;
        } else if (arg instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) arg;
            Object entryKey = entry.getKey();
            Object entryVal = entry.getValue();
            // Matches any Map.Entry with an equal key and value, where null equals only null, as
            // the Map.Entry contract requires.
            return (this.key == null ? entryKey == null : this.key.equals(entryKey))
                    && (this.value == null ? entryVal == null : this.value.equals(entryVal));
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int keyHash = this.key == null ? 0 : this.key.hashCode();
        int valueHash = this.value == null ? 0 : this.value.hashCode();
        // XOR of the two hashes, as Map.Entry specifies. For example, key hash 5 and value hash 3
        // give 6, and a null key with a null value gives 0.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object newValue) {
        // Checked before the write, so if the owner throws, the old value stays in place.
        this.owner.ensureMutable();
        Object prevValue = this.value;
        this.value = newValue;
        return prevValue;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
