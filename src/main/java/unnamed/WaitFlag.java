package unnamed;

/**
 * A child's failure never cancels this job, whatever the cause.
 */
public final class WaitFlag extends BaseJob {

    @Override
    public final boolean cancelOnChildFailure(Throwable cause) {
        return false;
    }
}
