package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/** The settings messages sent and not yet answered, oldest first. */
public final class ConfigQueueHolder {
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
}
