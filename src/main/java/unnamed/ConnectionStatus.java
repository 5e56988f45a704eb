package unnamed;

/**
 * The connection state reported to the Dart side by StarFlutterApi.onStatus, sent by its code.
 */
public enum ConnectionStatus {
    CONNECTED(0),
    DISCONNECTED(1);

    public final int code;

    ConnectionStatus(int code) {
        this.code = code;
    }

    /**
     * Returns null for an unknown code.
     */
    public static ConnectionStatus ofRaw(int code) {
        for (ConnectionStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
