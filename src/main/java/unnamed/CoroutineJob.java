/*
 * Runs a coroutine body as a job that is also the body's continuation, so the body's final result
 * comes back through resumeWith and drives the job toward completion. The constructor links the
 * job to the parent context's job and builds its context from the parent context plus the job
 * itself, and both context getters return that one value. startCoroutine chooses how the body
 * begins, and resumeWith hands the result to makeCompleting. onFinalState splits a final state
 * between the onSuccess and onCancelled hooks, which do nothing here and are left for subclasses.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletionHandlerException;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public abstract class CoroutineJob extends JobBase implements Continuation, ScopeProvider {
    public final CoroutineContext context;

    @Override
    public final CoroutineContext getContextRef() {
        return this.context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        // A failed Result becomes a CompletedExceptionally with handled false before completing.
        Throwable ex = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;

        if (ex != null) {
            result = new CompletedExceptionally(ex, false);
        }
        Object state = this.makeCompleting(result);
        if (state == Launcher.WAITING) {
            return;
        } else {
            this.afterCompletion(state);
        }
    }

    @Override
    public final void handleOnCompletionException(CompletionHandlerException exception) {
        CoroutineUtils.handleException(this.context, exception);
    }

    @Override
    public final String getCancellationMessage() {
        // Uses the runtime class's simple name, so a subclass named PrintJob gives "PrintJob was
        // cancelled".
        return getClass().getSimpleName() + " was cancelled";
    }

    public final void startCoroutine(CoroutineStart start, CoroutineJob receiver, Function2 block) {
        // DEFAULT starts cancellable, LAZY does nothing, ATOMIC creates, intercepts and resumes with
        // Unit, and UNDISPATCHED runs the block on the current thread.
        switch (start) {
            case DEFAULT:
                AppContext.startCancellable(block, receiver, this);
                return;
            case LAZY:
                return;
            case ATOMIC:
                IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, this)).resumeWith(Unit.INSTANCE);
                return;
            case UNDISPATCHED:
                Object outcome;
                try {
                    CoroutineContext ctx = this.context;
                    // The job's context is installed on the current thread before the block runs
                    // and restored in the finally, so a block that throws still leaves the
                    // thread's previous context in place.
                    Object oldValue = AppContext.updateThreadContext(ctx, null);
                    try {
                        CoroutineUtils.checkArity(2, block);
                        outcome = block.invoke(receiver, this);
                    } finally {
                        AppContext.restoreThreadContext(ctx, oldValue);
                    }
                } catch (Throwable throwable) {
                    // Any throwable from the block, including one from the arity check, completes
                    // the job as a failure through resumeWith instead of reaching the caller.
                    resumeWith(ResultKt.createFailure(throwable));
                    return;
                }

                // A block that suspends resumes this continuation later by itself, so only a value
                // returned directly is passed to resumeWith now.
                if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    this.resumeWith(outcome);
                }
                return;
            default:
                Unreachable.fail();
        }
    }

    public void onSuccess(Object result) {}

    public void onCancelled(Throwable cause, boolean handled) {}

    @Override
    public final void onFinalState(Object state) {
        // A CompletedExceptionally state, such as the one resumeWith builds from a failed Result
        // with handled false, goes to onCancelled with its cause and handled flag; any other state
        // counts as the success value.
        if (state instanceof CompletedExceptionally) {
            CompletedExceptionally failure = (CompletedExceptionally) state;
            this.onCancelled(failure.cause, failure.getHandled());
        } else {
            this.onSuccess(state);
        }
    }

    public CoroutineJob(CoroutineContext parentContext, boolean active) {
        super(active);
        this.initParentJob((Job) parentContext.get(Constants.JOB_KEY));
        // Adding this job to the parent context means that reading the job element from the
        // resulting context yields this job.
        this.context = parentContext.plus(this);
    }
}
