package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Log message of a status reply, built when logged.
 */
public final class StatusEvent implements Function0<String> {
    public final Object status;
    public final int kind;

    public StatusEvent(Object status, int kind) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        return "Status - " + status;
    }
}
