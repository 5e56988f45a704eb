package unnamed;

import kotlinx.coroutines.JobImpl;

/**
 * A job with no parent that stays active until it is released and its children have ended. A
 * child's failure cancels it only where cancelOnChildFailure agrees.
 */
public class BaseJob extends JobImpl implements JobState, CompletionLatch {

    public BaseJob() {
        super(null);
    }

    public boolean cancelOnChildFailure(Throwable cause) {
        return super.childCancelled(cause);
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        return cancelOnChildFailure(cause);
    }

    @Override
    public boolean isRunning() {
        return isActive();
    }

    @Override
    public void release() {
        complete();
    }
}
