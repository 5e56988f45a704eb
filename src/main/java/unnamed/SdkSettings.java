package unnamed;

/**
 * Settings read by SdkContext; timeout is in milliseconds.
 */
public final class SdkSettings {
    public long timeout;

    public SdkSettings(long timeout) {
        this.timeout = timeout;
    }
}
