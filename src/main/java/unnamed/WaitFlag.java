package unnamed;

/**
 * This job never asks for a retry, whatever the cause.
 */
public final class WaitFlag extends BaseJob {

    @Override
    public final boolean shouldRetry(Throwable cause) {
        return false;
    }
}
