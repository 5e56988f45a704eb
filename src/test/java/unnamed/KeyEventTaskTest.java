/*
 * Checks that running a KeyEventTask reports an unhandled result to its owner. The report carries
 * the node's 7, the task's 5 and the key event's event time, and the last constructor argument
 * makes no difference to it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyEventTaskTest {
    @Test
    public void reportsUnhandledWithStartAndEventTimesForEveryType() {
        List<String> results = new ArrayList<>();
        FlutterSemanticsOwner owner = (handled, startTime, eventTime, keyEventTime) ->
                results.add(handled + " " + startTime + " " + eventTime + " " + keyEventTime);
        // The down time is 900 and the event time 1000; only 1000 appears in the report.
        KeyEvent event = new KeyEvent(900, 1000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0);
        new KeyEventTask(owner, new SemanticsNode(7), 5, event, 0).run();
        new KeyEventTask(owner, new SemanticsNode(7), 5, event, 3).run();
        assertEquals(List.of("false 7 5 1000", "false 7 5 1000"), results);
    }
}
