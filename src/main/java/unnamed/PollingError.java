package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Log message of a failure: "Error - " and the error's description, built when logged.
 */
public final class PollingError implements Function0<String> {
    public final Throwable error;
    public final int kind;

    public PollingError(Throwable error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        return "Error - ".concat(Launcher.errorFormatter.describe(error));
    }
}
