package unnamed;

/**
 * Reads back values stored as prefixed strings: the list prefix marks a platform-encoded string
 * list, the double prefix a Double written as text. Any other string is returned unchanged.
 */
public final class StorageCodec {
    public static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
    public static final String DOUBLE_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu";

    private StorageCodec() {
    }

    public static Object decode(String stored, ValueDecoder decoder) {
        if (stored.startsWith(LIST_PREFIX)) {
            return decoder.decode(stored.substring(LIST_PREFIX.length()));
        }
        if (stored.startsWith(DOUBLE_PREFIX)) {
            return Double.valueOf(stored.substring(DOUBLE_PREFIX.length()));
        }
        return stored;
    }
}
