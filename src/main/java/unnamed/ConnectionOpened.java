package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Log message of a manager step: kind 5 the printer information after open, kind 6 the
 * commands handed to print.
 */
public final class ConnectionOpened implements Function0<String> {
    public final int kind;
    public final Object value;

    public ConnectionOpened(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public String invoke() {
        return (kind == 5 ? "Opened - " : "Print - ") + value;
    }
}
