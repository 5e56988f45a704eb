package unnamed;

/**
 * Something a background task releases once, when its work is over.
 */
public interface CompletionLatch {
    void release();
}
