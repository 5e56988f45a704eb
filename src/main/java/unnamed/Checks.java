package unnamed;

/**
 * Argument checks and their messages.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The message of a state the code does not expect to reach. */
    public static String unexpectedState() {
        return "Unexpected state.";
    }
}
