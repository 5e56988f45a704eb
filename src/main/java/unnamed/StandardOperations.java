package unnamed;

/**
 * A worker that can be started.
 */
public interface StandardOperations {
    void start();
}
