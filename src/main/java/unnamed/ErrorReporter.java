package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Log entry for a failure: "Error - " and the failure's message. The kind tells where it was
 * raised.
 */
public class ErrorReporter implements Function0<Object> {
    public final Throwable exception;
    public final int kind;

    public ErrorReporter(Throwable exception, int kind) {
        this.exception = exception;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return "Error - " + exception.getMessage();
    }
}
