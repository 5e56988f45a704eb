package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A job that is also its own continuation. Its context is the parent context plus this job.
 */
public abstract class CoroutineJob extends JobBase implements Continuation, ScopeProvider {
    public final JobContext context;

    @Override
    public final JobContext getContextRef() {
        return this.context;
    }

    @Override
    public final JobContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        // A failed Result becomes a FailedState with handled false before completing.
        Throwable ex = Result.exceptionOrNull_impl(result);

        if ((ex != null)) {
            result = new FailedState(ex, false);
        }
        Object state = this.makeCompleting(result);
        // WAITING means completion has not finished, so afterCompletion is not called here.
        if (state == Launcher.WAITING) {
            return;
        } else {
            this.afterCompletion(state);
        }
    }

    @Override
    public final void launch(HandlerException exception) {
        CoroutineUtils.handleException(this.context, exception);
    }

    @Override
    public final String getCancellationMessage() {
        return getClass().getSimpleName() + " was cancelled";
    }

    public final void startCoroutine(StartMode start, CoroutineJob receiver, SuspendBlock block) {
        // Ordinal 0 starts cancellable, 1 does nothing, 2 creates, intercepts and resumes with
        // Unit, and 3 runs the block on the current thread.
        switch (start.ordinal()) {
            case 0:
                AppContext.startCancellable(block, receiver, this);
                return;
            case 1:
                return;
            case 2:
                Continuation restartBy = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, (Continuation) this));
                restartBy.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                return;
            case 3:
                Object outcome;
                try {
                    JobContext ctx = this.context;
                    // The thread context is restored in finally, even when the block throws.
                    Object oldValue = AppContext.updateThreadContext(ctx, null);
                    try {
                        CoroutineUtils.checkArity(2, block);
                        outcome = block.invoke(receiver, this);
                    } finally {
                        AppContext.restoreThreadContext(ctx, oldValue);
                    }
                } catch (Throwable throwable) {
                    // A throw from the block completes this job as failed instead of propagating.
                    resumeWith(Result.constructor_impl(new Result.Failure(throwable)));
                    return;
                }

                // If the block suspended, its result arrives later through resumeWith.
                if (outcome != SuspendMarkers.getCOROUTINE_SUSPENDED()) {
                    this.resumeWith(Result.constructor_impl(outcome));
                }
                return;
            default:
                Unreachable.fail();
        }
    }

    public void onSuccess(Object result) {}

    public void onCancelled(Throwable cause, boolean handled) {}

    @Override
    public final void afterResume(Object state) {
        if (state instanceof FailedState) {
            FailedState t = (FailedState) state;
            // The handled flag is read volatilely at handledOffset. Any nonzero value means true.
            this.onCancelled(t.cause, UnsafeAccess.unsafe.getIntVolatile(t, FailedState.handledOffset) != 0);
        } else {
            this.onSuccess(state);
        }
    }

    public CoroutineJob(JobContext parentContext, boolean active) {
        super(active);
        // The job found under JOB_KEY in the parent context becomes the parent before this job is
        // added to the context.
        this.initParentJob((JobHandle) parentContext.get(Constants.JOB_KEY));
        this.context = parentContext.plus(this);
    }
}
