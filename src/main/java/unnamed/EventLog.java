package unnamed;

/**
 * The event log as the Bluetooth transport names it.
 */
public final class EventLog {
    private EventLog() {
    }

    public static EventBus of(Object source) {
        return EventBus.of(source);
    }
}
