package unnamed;

/**
 * Log entry for a failure, worded like ErrorReporter's.
 */
public final class StateErrorEvent extends ErrorReporter {
    public StateErrorEvent(Throwable exception, int kind) {
        super(exception, kind);
    }
}
