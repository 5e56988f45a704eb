/*
 * Static forwarder to Collections2.sizeOrDefault for an iterable.
 */
package unnamed;

public final class IterableUtils {
    private IterableUtils() {
    }

    public static int sizeOrDefault(Iterable iterable) {
        return Collections2.sizeOrDefault(iterable);
    }
}
