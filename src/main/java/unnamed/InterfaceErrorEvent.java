package unnamed;

/**
 * Log entry for a failure, worded like ErrorReporter's.
 */
public final class InterfaceErrorEvent extends ErrorReporter {
    public InterfaceErrorEvent(Throwable exception, int kind) {
        super(exception, kind);
    }
}
