package unnamed;

/**
 * A failure to talk to the device, such as the device being in use by another process.
 */
public class CommunicationException extends PrinterBaseException {
    public CommunicationException(String message) {
        super(message);
    }
}
