/*
 * Checks how CoroutineJob starts and completes, and how WaitFlag and BaseJob react. RecordingJob
 * logs its success and cancellation hooks so each test sees which one ran and with what.
 * UNDISPATCHED runs the block before startCoroutine returns, while DEFAULT runs it on the
 * context's dispatcher. A job built on a parent context is a child of that parent until it
 * completes.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.*;

import org.junit.Test;

public class CoroutineJobTest {
    static final class RecordingJob extends CoroutineJob {
        /**
         * Synchronized because the DEFAULT-started job reports from a dispatcher thread while the
         * test thread reads the list.
         */
        final List<Object> events = Collections.synchronizedList(new ArrayList<>());

        RecordingJob(CoroutineContext parent) {
            super(parent, true);
        }

        @Override
        public void onSuccess(Object result) {
            events.add("success " + result);
        }

        @Override
        public void onCancelled(Throwable cause, boolean handled) {
            // Logs the cause and the handled flag as two separate entries.
            events.addAll(Arrays.asList(cause, handled));
        }
    }

    /**
     * Polls every 10 ms for up to 500 tries, about five seconds, then asserts once more so that a
     * timeout fails the test.
     */
    static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void undispatchedBlockCompletesTheJobWithItsResultOrFailure() {
        RecordingJob job = new RecordingJob(EmptyCoroutineContext.INSTANCE);
        // The block receives the job itself as its receiver, and its result reaches onSuccess
        // before startCoroutine returns.
        job.startCoroutine(CoroutineStart.UNDISPATCHED, job, (receiver, k) -> "hello " + (receiver == job));
        assertEquals(Arrays.asList("success hello true"), job.events);
        assertTrue(job.isCompleted() && !job.isCancelled());

        RecordingJob failing = new RecordingJob(EmptyCoroutineContext.INSTANCE);
        IllegalStateException boom = new IllegalStateException("boom");
        // An exception thrown by the block reaches onCancelled with handled false and leaves the
        // job cancelled.
        failing.startCoroutine(CoroutineStart.UNDISPATCHED, failing, (receiver, k) -> {
            throw boom;
        });
        assertEquals(Arrays.asList(boom, false), failing.events);
        assertTrue(failing.isCancelled());
    }

    @Test
    public void defaultStartRunsOnTheDispatcherAsChildOfTheParent() throws Exception {
        CompletableJob parent = JobKt.Job(null);
        RecordingJob job = new RecordingJob(parent.plus(Dispatchers.getDefault()));
        // Constructing the job already attaches it as the parent's only child, and it is detached
        // once the job completes.
        assertEquals(1, SequencesKt.count(parent.getChildren()));
        Thread caller = Thread.currentThread();
        // The block reports true when it runs off the caller's thread, which the success entry
        // then confirms.
        job.startCoroutine(CoroutineStart.DEFAULT, job, (receiver, k) -> Thread.currentThread() != caller);
        awaitTrue(job::isCompleted);
        assertEquals(Arrays.asList("success true"), job.events);
        assertEquals(0, SequencesKt.count(parent.getChildren()));
    }

    @Test
    public void waitFlagRunsUntilItsWorkReleasesIt() throws Exception {
        WaitFlag flag = new WaitFlag();
        // The launched work parks for 200 ms and then releases the flag. The flag reports running
        // right after launch and stops running once released, without being cancelled.
        Launcher.launch(Launcher.scopeOf(Launcher.combine(Schedulers.background, flag)), (scope, k) -> {
            LockSupport.parkNanos(200_000_000L);
            flag.release();
            return Unit.INSTANCE;
        });
        assertTrue(flag.isRunning());
        awaitTrue(() -> !flag.isRunning());
        assertFalse(flag.isCancelled());
    }

    @Test
    public void aFailingChildCancelsABaseJobButNotAWaitFlag() {
        BaseJob plain = new BaseJob();
        WaitFlag flag = new WaitFlag();
        // A child's failure cancels a plain BaseJob, while WaitFlag answers false and stays
        // running and not cancelled.
        plain.childCancelled(new IllegalStateException("child failed"));
        assertFalse(flag.childCancelled(new IllegalStateException("child failed")));
        assertTrue(plain.isCancelled());
        assertTrue(flag.isRunning() && !flag.isCancelled());
    }
}
