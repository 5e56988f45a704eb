/*
 * Resume point for the owner's suspended execute call: invokeSuspend saves the result, sets the
 * top bit of flags, and re-enters execute with null and itself. input, previous and state are
 * slots this class never reads or writes.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingCallContinuation extends ContinuationBase {
    public final SuspendingCallOwner owner;
    public Object result;
    public Object input;
    public int flags;
    public Object previous;
    public Object state;

    public SuspendingCallContinuation(SuspendingCallOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
