package unnamed;

/**
 * Errors the status monitor records.
 */
public enum PumpWorkErrors {
    NO_BUFFER,
    TIMEOUT_WAITING_FOR_QUEUED_ITEMS
}
