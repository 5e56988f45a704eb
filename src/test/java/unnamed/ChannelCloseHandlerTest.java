/*
 * Checks ChannelCloseHandler: invoked with a cause, it runs the close callback, closes the channel
 * taken from the Substitution holder and hands each element still buffered, in order, to the
 * element callback together with that cause.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferedChannel;

import org.junit.Test;

public class ChannelCloseHandlerTest {
    final List<Object> log = new ArrayList<>();
    final BufferedChannel channel = new BufferedChannel(10, null);

    /**
     * Builds a fresh handler whose holder carries the test's channel; both callbacks append to log
     * so the test can check their order.
     */
    ChannelCloseHandler handler() {
        Substitution holder = new Substitution(null, null, null, null, 0);
        holder.channel = channel;
        return new ChannelCloseHandler(cause -> {
            log.add("close " + cause);
            return Unit.INSTANCE;
        }, holder, (element, cause) -> log.add(element + " " + cause));
    }

    @Test
    public void closesTheChannelThenHandsBackEachHeldElementWithTheCause() {
        channel.offer("m1");
        channel.offer("m2");
        IllegalStateException cause = new IllegalStateException("scope done");
        // The close entry comes first, then m1 and m2 in the order they were offered. The channel
        // then reports closed for receive, so no element is left in it.
        assertSame(Unit.INSTANCE, handler().invoke(cause));
        assertEquals(Arrays.asList("close " + cause, "m1 " + cause, "m2 " + cause), log);
        assertTrue(channel.isClosedForReceive());
    }

    @Test
    public void anEmptyChannelIsOnlyClosed() {
        // With nothing buffered, only the close callback runs, and a null cause is passed through
        // as null.
        assertSame(Unit.INSTANCE, handler().invoke(null));
        assertEquals(Arrays.asList("close null"), log);
        assertTrue(channel.isClosedForSend());
    }
}
