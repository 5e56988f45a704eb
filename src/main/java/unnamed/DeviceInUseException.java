package unnamed;

/**
 * The device is already open, in this process or on another host.
 */
public final class DeviceInUseException extends CommunicationException {
    public DeviceInUseException(String message) {
        super(message);
    }
}
