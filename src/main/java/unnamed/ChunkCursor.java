package unnamed;

/**
 * A mutable count shared between a writer and its chunk tasks.
 */
public final class ChunkCursor {
    public int value;
}
