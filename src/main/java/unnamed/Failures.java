/*
 * Static helpers that throw either IllegalStateException or a NullPointerException carrying the
 * message.
 */
package unnamed;

public final class Failures {
    private Failures() {
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void nullCast(String message) {
        throw new NullPointerException(message);
    }
}
