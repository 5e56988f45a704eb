package unnamed;

/**
 * A job that can be asked whether it is still running.
 */
public interface JobState {
    boolean isRunning();
}
