/*
 * Enumerates three connection kinds, each with a fixed integer code from 0 to 2.
 */
package unnamed;

public enum ConnectionType {
    LAN(0),
    BLUETOOTH(1),
    USB(2);

    public static final LookupTable lookup = new LookupTable(13);
    public final int code;

    private ConnectionType(int code) {
        this.code = code;
    }
}
