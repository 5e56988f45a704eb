/*
 * Wraps a call to a tracker's onEntry callback as a two-argument coroutine body: invoke hands the
 * stored entry to tracker.onEntry and returns Unit.INSTANCE, so it completes without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Kind 10: tells the tracker's listener of a new entry. */
public final class TrackerTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final EntryTracker tracker;
    public final PrinterManager entry;
    public final Continuation continuation;
    public final int kind;

    public TrackerTask(EntryTracker tracker, PrinterManager entry, Continuation continuation, int kind) {
        this.tracker = tracker;
        this.entry = entry;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        // The callback's own result is dropped, and whatever it throws propagates out of invoke.
        tracker.onEntry.invoke(entry);
        return Unit.INSTANCE;
    }
}
