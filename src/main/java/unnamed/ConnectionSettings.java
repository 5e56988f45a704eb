package unnamed;

import com.starmicronics.stario10.InterfaceType;

/**
 * The settings of a printer connection: the interface and the printer's identifier. The class is
 * also the storage that lazy descriptor values are made in.
 */
public class ConnectionSettings extends Storage {
    /** The shared storage, used where no settings are at hand. */
    public static final Storage storage = new Storage();

    public InterfaceType interfaceType;
    public String identifier;
    public final int flags;

    public ConnectionSettings() {
        this(null, null, 0);
    }

    public ConnectionSettings(InterfaceType interfaceType, String identifier) {
        this(interfaceType, identifier, 0);
    }

    public ConnectionSettings(InterfaceType interfaceType, String identifier, int flags) {
        this.interfaceType = interfaceType;
        this.identifier = identifier;
        this.flags = flags;
    }
}
