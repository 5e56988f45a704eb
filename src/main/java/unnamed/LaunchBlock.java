/*
 * Coroutine block that, when invoked, runs the tracker's refresh producer and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Kind 1: runs the tracker's refresh. */
public final class LaunchBlock implements Function2<Object, Continuation<? super Unit>, Object> {
    public final EntryTracker tracker;
    public final Continuation continuation;
    public final int kind;

    public LaunchBlock(EntryTracker tracker, Continuation continuation, int kind) {
        this.tracker = tracker;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        // It completes in one step without suspending: the refresh is called directly, and the
        // scope and completion arguments are not used.
        tracker.onRefresh.produce();
        return Unit.INSTANCE;
    }
}
