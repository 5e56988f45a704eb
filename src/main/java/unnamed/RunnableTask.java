/*
 * Wraps a Runnable as a queued task that carries its creation time and a blocking flag. run calls
 * the wrapped Runnable directly. toString names the Runnable's class and identity hex, then the
 * creation time and Blocking or Non-blocking.
 */
package unnamed;

public final class RunnableTask extends QueuedTask {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long createdAt, boolean blocking) {
        super(createdAt, blocking);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        Runnable task = this.runnable;
        // The output looks like "Task[Name@hex, createdAt, Blocking]". A null runnable would fail
        // here, and in run as well.
        stringBuilder.append("Task[").append(task.getClass().getSimpleName()).append('@').append(AppContext.identityHex(task)).append(", ").append(this.createdAt).append(", ");
        if (this.blocking) {
            stringBuilder.append("Blocking");
        } else {
            stringBuilder.append("Non-blocking");
        }
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
