package unnamed;

/**
 * Log entry for a chunk that has been written, worded like DataEvent's.
 */
public final class WriteCompletedEvent extends DataEvent {
    public WriteCompletedEvent(byte[] data, int kind) {
        super(data, kind);
    }
}
