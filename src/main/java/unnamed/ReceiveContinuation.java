/*
 * Resume point for the owner's suspended advance call: invokeSuspend saves the result in value,
 * sets the top bit of flags, and re-enters advance with null and itself; pending is a slot this
 * class never touches.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ReceiveContinuation extends ContinuationBase {
    public Object value;
    public int flags;
    public final RegexMatch owner;
    public Object pending;

    public ReceiveContinuation(RegexMatch owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.advance(null, this);
    }
}
