package unnamed;

/**
 * Finds a ConnectionType by its code. kind only tells the tables of the generated code apart.
 */
public final class LookupTable {
    public final int kind;

    public LookupTable(int kind) {
        this.kind = kind;
    }

    /**
     * Returns null for an unknown code.
     */
    public ConnectionType ofRaw(int code) {
        for (ConnectionType type : ConnectionType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
