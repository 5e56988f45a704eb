package unnamed;

/**
 * A unit of work for a scheduler, with its submission time and whether it may block its thread.
 */
public abstract class QueuedTask implements Runnable {
    public long createdAt;
    public boolean blocking;

    public QueuedTask(long createdAt, boolean blocking) {
        this.createdAt = createdAt;
        this.blocking = blocking;
    }
}
