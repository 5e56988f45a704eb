/*
 * Tests that EmptyContext behaves as the identity of coroutine contexts and that ElementKey acts
 * as a single context element keyed by itself. It also checks that RunnableTask forwards run() to
 * its Runnable and formats toString from the Runnable's identity, its long value and its blocking
 * flag.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class EmptyContextTest {
    @Test
    public void emptyContextIsTheIdentityOfContexts() {
        EmptyContext empty = EmptyContext.instance;
        // fold on the empty context never calls the operation, so the initial value comes back.
        assertEquals("x", empty.fold("x", (acc, element) -> "folded"));
        // Adding an element to the empty context returns that element itself.
        assertSame(Dispatchers.getIO(), empty.plus(Dispatchers.getIO()));
        assertNull(empty.get(ElementKey.INSTANCE));
        assertSame(empty, empty.minusKey(ElementKey.INSTANCE));
    }

    @Test
    public void elementKeyIsAnElementUnderItself() {
        ElementKey key = ElementKey.INSTANCE;
        // Folding a single element calls the operation once, with the initial value and the
        // element.
        assertEquals(Arrays.asList("init", key), key.fold("init", (acc, element) -> Arrays.asList(acc, element)));
        CoroutineContext context = EmptyContext.instance.plus(key).plus(Dispatchers.getIO());
        assertSame(key, context.get(key));
        // Removing the key leaves only the IO dispatcher, which is returned as itself.
        assertSame(Dispatchers.getIO(), context.minusKey(key));
        // A key minus itself gives Kotlin's EmptyCoroutineContext rather than
        // EmptyContext.instance.
        assertSame(EmptyCoroutineContext.INSTANCE, key.minusKey(key));
    }

    static final class Ping implements Runnable {
        public void run() {
            throw new IllegalStateException("ran");
        }
    }

    @Test
    public void runnableTaskRunsItsRunnableAndDescribesItself() {
        Ping ping = new Ping();
        RunnableTask task = new RunnableTask(ping, 42L, true);
        assertEquals("ran", assertThrows(IllegalStateException.class, task::run).getMessage());
        // The identity part is the simple class name, then "@" and the identity hash in hex.
        String id = "Ping@" + Integer.toHexString(System.identityHashCode(ping));
        assertEquals("Task[" + id + ", 42, Blocking]", task.toString());
        assertEquals("Task[" + id + ", 7, Non-blocking]", new RunnableTask(ping, 7L, false).toString());
    }
}
