/*
 * When run, records the error as the controller's last error, then posts a PollingError carrying
 * that error and the kind to the controller's event bus.
 */
package unnamed;

/**
 * Hands a status monitor's error to its controller.
 */
public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final Controller host;
    public final Throwable error;

    public ErrorRunnable(int kind, Controller host, Throwable error) {
        this.kind = kind;
        this.host = host;
        this.error = error;
    }

    @Override
    public void run() {
        host.lastError = error;
        EventBus.of(host).post(new PollingError(error, kind));
    }
}
