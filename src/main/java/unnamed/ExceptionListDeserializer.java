package unnamed;

/**
 * Log entry for a failure, worded like ErrorReporter's.
 */
public final class ExceptionListDeserializer extends ErrorReporter {
    public ExceptionListDeserializer(Throwable exception, int kind) {
        super(exception, kind);
    }
}
