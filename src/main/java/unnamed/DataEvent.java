package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Log entry for bytes sent (kind 0 and 2) or received (kind 1), as hex pairs.
 */
public class DataEvent implements Function0<Object> {
    public final byte[] data;
    public final int kind;

    public DataEvent(byte[] data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        StringBuilder text = new StringBuilder(kind == 1 ? "Received -" : "Sent -");
        for (byte b : data) {
            text.append(String.format(" %02X", b));
        }
        return text.toString();
    }
}
