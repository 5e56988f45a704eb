package unnamed;

/**
 * The addresses a printer is known under on each interface. An interface without an address
 * holds "Unavailable__DefinedByStar".
 */
public final class ConnectionInfo {
    public String identifier;
    public String lanIdentifier;
    public String lanAlternateIdentifier;
    public String bluetoothIdentifier;
    public String usbIdentifier;

    @Override
    public String toString() {
        return "identifier : " + identifier + ", lan : " + lanIdentifier + ", lanAlternate : " + lanAlternateIdentifier
                + ", bluetooth : " + bluetoothIdentifier + ", usb : " + usbIdentifier;
    }
}
