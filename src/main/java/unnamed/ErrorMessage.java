package unnamed;

/**
 * Log entry for a failure, worded like ErrorReporter's.
 */
public final class ErrorMessage extends ErrorReporter {
    public ErrorMessage(Throwable exception, int kind) {
        super(exception, kind);
    }
}
