package unnamed;

import kotlinx.coroutines.CompletionHandlerException;
import kotlinx.coroutines.JobSupport;

/**
 * Job state machine of kotlinx-coroutines under the hook names its subclasses use: afterResume gets
 * the final state once the job has completed, launch gets a failure thrown by a completion handler.
 */
public abstract class JobBase extends JobSupport {

    public JobBase(boolean active) {
        super(active);
    }

    // Returns the new state, or Launcher.WAITING while children still have to finish.
    public final Object makeCompleting(Object proposedUpdate) {
        return makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
    }

    public void afterResume(Object state) {
        super.onCompletionInternal(state);
    }

    @Override
    protected final void onCompletionInternal(Object state) {
        afterResume(state);
    }

    public String getCancellationMessage() {
        return super.cancellationExceptionMessage();
    }

    @Override
    protected final String cancellationExceptionMessage() {
        return getCancellationMessage();
    }

    public void launch(CompletionHandlerException exception) {
        throw exception;
    }

    @Override
    public final void handleOnCompletionException$kotlinx_coroutines_core(Throwable exception) {
        launch(exception instanceof CompletionHandlerException ? (CompletionHandlerException) exception : new CompletionHandlerException(exception.getMessage(), exception));
    }
}
