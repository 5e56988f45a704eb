/*
 * Continuation that re-enters CoroutineOwner.resume when a suspended call completes.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final CoroutineOwner owner;

    public SuspendCallContinuation(CoroutineOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then hands this object back to
        // owner.resume.
        label |= Integer.MIN_VALUE;
        return owner.resume(null, this);
    }
}
