package unnamed;

/**
 * The status monitor's listener for a manager: each status is posted on the manager's log.
 */
public final class ManagerCallback implements Listener {
    public final int kind;
    public final PrinterManager manager;

    public ManagerCallback(int kind, PrinterManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void presentChunk(PrinterStatus status) {
        EventBus.of(manager).post(new StatusEvent(status, kind));
    }
}
