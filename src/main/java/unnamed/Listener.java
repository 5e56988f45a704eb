package unnamed;

/**
 * Receives each status that the status monitor reads.
 */
public interface Listener {
    void presentChunk(PrinterStatus status);
}
