/*
 * Initializes EMPTY_MAP from HashPMap.EMPTY during class loading and reaches Log2.fail if that
 * constant is null.
 */
package unnamed;

public abstract class PersistentMaps {
    public static HashPMap EMPTY_MAP;

    static {
        HashPMap map = HashPMap.EMPTY;
        if (map != null) {
            EMPTY_MAP = map;
        } else {
            Log2.fail("@NotNull method kotlin/reflect/jvm/internal/pcollections/HashPMap.empty must not return null");
        }

    }
}
