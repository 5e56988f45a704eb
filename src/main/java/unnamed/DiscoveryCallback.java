package unnamed;

/**
 * Receives the replies of a LAN printer search, then its end.
 */
public interface DiscoveryCallback {
    void onFound(DeviceAddress address);

    void onFinished();
}
