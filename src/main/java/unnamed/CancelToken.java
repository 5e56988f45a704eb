package unnamed;

/**
 * Tells a running discovery or worker to stop.
 */
public final class CancelToken {
    public volatile boolean stopped;

    public boolean isCancelled() {
        return stopped;
    }
}
