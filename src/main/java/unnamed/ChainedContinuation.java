/*
 * Resume point for the owner's suspended proceed call: invokeSuspend saves the result in value,
 * sets the top bit of flags, then re-enters proceed with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ChainedContinuation extends ContinuationBase {
    public final ChainedOwner owner;
    public Object value;
    public int flags;

    public ChainedContinuation(ChainedOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.proceed(null, this);
    }
}
