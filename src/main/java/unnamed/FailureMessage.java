package unnamed;

/**
 * Log entry for a failure, worded like ErrorReporter's.
 */
public final class FailureMessage extends ErrorReporter {
    public FailureMessage(Throwable exception, int kind) {
        super(exception, kind);
    }
}
