package unnamed;

import kotlinx.coroutines.CompletionHandlerException;
import kotlinx.coroutines.JobSupport;

/**
 * Job state machine of kotlinx-coroutines under the hook names its subclasses use: onFinalState
 * gets the final state once the job has completed, handleOnCompletionException gets a failure
 * thrown by a completion handler.
 */
public abstract class JobBase extends JobSupport {

    public JobBase(boolean active) {
        super(active);
    }

    // Returns the new state, or Launcher.WAITING while children still have to finish.
    public final Object makeCompleting(Object proposedUpdate) {
        return makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
    }

    public void onFinalState(Object state) {
        super.onCompletionInternal(state);
    }

    @Override
    protected final void onCompletionInternal(Object state) {
        onFinalState(state);
    }

    public String getCancellationMessage() {
        return super.cancellationExceptionMessage();
    }

    @Override
    protected final String cancellationExceptionMessage() {
        return getCancellationMessage();
    }

    public void handleOnCompletionException(CompletionHandlerException exception) {
        throw exception;
    }

    @Override
    public final void handleOnCompletionException$kotlinx_coroutines_core(Throwable exception) {
        handleOnCompletionException(exception instanceof CompletionHandlerException ? (CompletionHandlerException) exception : new CompletionHandlerException(exception.getMessage(), exception));
    }
}
