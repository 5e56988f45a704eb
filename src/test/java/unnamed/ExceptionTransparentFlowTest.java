/*
 * Tests ExceptionTransparentFlow, which collects the upstream flow and then runs an action with
 * the completion cause: null after normal completion, or the upstream exception. collect() wraps
 * the flow, runs it under runBlocking and appends each delivered value to collected. The actions
 * record each cause in seen. On success the action may emit further values; on failure the
 * exception is rethrown after the action runs.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;

public class ExceptionTransparentFlowTest {
    final List<Object> collected = new ArrayList<>();
    final List<Object> seen = new ArrayList<>();

    void collect(Flow upstream, Function3<FlowCollector, Throwable, Continuation, Object> action) throws Exception {
        ExceptionTransparentFlow flow = new ExceptionTransparentFlow(upstream, (Function3) action);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> flow.collect((value, c) -> {
            collected.add(value);
            return Unit.INSTANCE;
        }, (Continuation) k));
    }

    @Test
    public void afterTheUpstreamTheActionRunsWithNullAndMayEmit() throws Exception {
        collect(FlowKt.flowOf(1, 2), (collector, cause, k) -> {
            seen.add(cause);
            return collector.emit(99, k);
        });
        // The value 99 emitted by the action arrives after the upstream values 1 and 2.
        assertEquals(Arrays.asList(1, 2, 99), collected);
        assertEquals(Arrays.asList((Object) null), seen);
    }

    @Test
    public void anUpstreamFailureReachesTheActionAndIsRethrown() {
        Flow failing = FlowKt.flow((collector, k) -> {
            ((FlowCollector) collector).emit(1, (Continuation) k);
            throw new IllegalStateException("up");
        });
        // ArrayList.add returns true, so the action records the cause and returns Unit.
        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> collect(failing, (collector, cause, k) -> seen.add(cause) ? Unit.INSTANCE : null));
        assertEquals("up", thrown.getMessage());
        // The value emitted before the failure is still delivered downstream.
        assertEquals(Arrays.asList(1), collected);
        assertEquals("up", ((Throwable) seen.get(0)).getMessage());
    }
}
