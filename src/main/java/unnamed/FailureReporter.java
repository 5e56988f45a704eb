package unnamed;

/**
 * Log entry for a failure, worded like ErrorReporter's.
 */
public final class FailureReporter extends ErrorReporter {
    public FailureReporter(Throwable exception, int kind) {
        super(exception, kind);
    }
}
