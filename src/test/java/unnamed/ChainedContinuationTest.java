/*
 * Checks the continuation frames that re-enter a ChainedOwner after suspension. Each frame's
 * invokeSuspend stores the result it is resumed with, sets the sign bit of its flags or label
 * field and calls the owner's proceed again with itself. The owner can then tell from a negative
 * field that it is resuming. The cancelled-continuation record is also checked for the cause it
 * keeps.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.*;

import org.junit.Test;

public class ChainedContinuationTest {
    /**
     * A completion that ignores its result; the frames need a parent continuation, but nothing
     * here waits for the outcome.
     */
    static final Continuation<Object> COMPLETION = new Continuation<Object>() {
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object result) {
        }
    };

    // Suspends once in delay and, when resumed, returns what its frame was resumed with.
    static final ChainedOwner DELAYING = new ChainedOwner() {
        // Only a frame with negative flags counts as a resumption. Any other continuation starts
        // the delay through a new frame that wraps the caller's continuation. If delay does not
        // suspend, the string not suspended reaches the assertion and fails it.
        public Object proceed(Object argument, Continuation continuation) {
            if (continuation instanceof ChainedContinuation && ((ChainedContinuation) continuation).flags < 0) {
                return "resumed with " + ((ChainedContinuation) continuation).value;
            }
            Object outcome = DelayKt.delay(20, new ChainedContinuation(this, continuation));
            return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : "not suspended";
        }
    };

    @Test
    public void aSuspendedOwnerIsReenteredThroughItsFrame() throws Exception {
        // runBlocking drives the owner: delay suspends, the frame is resumed with Unit, and
        // proceed returns the resumed text as the block's result.
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> DELAYING.proceed(null, k));
        assertEquals("resumed with " + Unit.INSTANCE, result);
    }

    @Test
    public void eachFrameStoresTheResultSetsTheSignBitAndReentersItsOwner() {
        List<Object> calls = new ArrayList<>();
        ChainedContinuation chained = new ChainedContinuation((a, k) -> calls.add(k) ? "p" : null, COMPLETION);
        // flags 1 becomes 0x80000001, so invokeSuspend ORs in the top bit and keeps the low bits.
        chained.flags = 1;
        assertEquals("p", chained.invokeSuspend("r1"));
        assertEquals("r1", chained.value);
        assertEquals(0x80000001, chained.flags);

        SuspendCallContinuation call = new SuspendCallContinuation((a, k) -> calls.add(k) ? "q" : null, COMPLETION);
        // The label field follows the same rule: 2 becomes 0x80000002.
        call.label = 2;
        assertEquals("q", call.invokeSuspend("r2"));
        assertEquals("r2", call.result);
        assertEquals(0x80000002, call.label);

        SuspendingCallContinuation suspending = new SuspendingCallContinuation((a, k) -> calls.add(k) ? "s" : null, COMPLETION);
        assertEquals("s", suspending.invokeSuspend("r3"));
        assertEquals("r3", suspending.result);
        // Each owner lambda records the continuation it was given, which shows that every frame
        // passes itself, not the completion, back to its owner.
        assertEquals(Arrays.asList(chained, call, suspending), calls);
    }

    @Test
    public void aCancelledContinuationKeepsItsCause() {
        // A null cause produces a CancellationException whose message names the continuation, and
        // the third constructor argument is what getHandled reports.
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(COMPLETION, 1);
        CancelledContinuation normal = new CancelledContinuation(continuation, null, true);
        assertEquals(CancellationException.class, normal.cause.getClass());
        assertEquals("Continuation " + continuation + " was cancelled normally", normal.cause.getMessage());
        assertTrue(normal.getHandled());

        // A cause that is passed in is kept as the same object.
        IllegalStateException cause = new IllegalStateException("stop");
        CancelledContinuation failed = new CancelledContinuation(continuation, cause, false);
        assertSame(cause, failed.cause);
        assertFalse(failed.getHandled());
    }
}
