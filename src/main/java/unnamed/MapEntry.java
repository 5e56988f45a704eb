package unnamed;

/**
 * One key and its value in a {@link HashPMap} bucket. The value comes first, as in HashPMap.put.
 */
public final class MapEntry {
    public final Object value;
    public final String key;

    public MapEntry(Object value, String key) {
        this.value = value;
        this.key = key;
    }
}
