package unnamed;

import kotlinx.coroutines.CompletedExceptionally;

/**
 * Completion state of a job or continuation that failed with cause.
 */
public class FailedResult extends CompletedExceptionally {

    public FailedResult(Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
