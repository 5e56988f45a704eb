/*
 * Stores one value of each kind in the FlutterSharedPreferences file and reads each one back
 * through lookupPrinter, whose int kind selects the expected type. It also checks that an absent
 * key gives null for every kind. lookup() runs the suspending call inside runBlocking, so each
 * result is ready when its assertion reads it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrinterLookupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PreferenceStorage host = new PreferenceStorage(context, new ListEncoder());

    private Object lookup(int kind, String key) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> PrinterLookupContinuationKt.lookupPrinter(kind, host, key, continuation));
    }

    @Test
    public void eachKindReturnsTheStoredValue() throws InterruptedException {
        // The list is written as the list prefix followed by the encoder's own output for it,
        // which is the form the lookup decodes.
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putBoolean("flag", true)
                .putString("double", StorageCodec.DOUBLE_PREFIX + "2.5").putString("list", StorageCodec.LIST_PREFIX + new ListEncoder().invoke(Arrays.asList("a", "b")))
                .putInt("int", 5).putString("text", "hello").commit();
        assertEquals(true, lookup(0, "flag"));
        assertEquals(2.5, lookup(1, "double"));
        // Kind 1 also handles a value stored with the list prefix and returns the decoded list,
        // not only doubles.
        assertEquals(Arrays.asList("a", "b"), lookup(1, "list"));
        assertEquals(5L, lookup(2, "int"));
        assertEquals("hello", lookup(3, "text"));
        for (int kind = 0; kind <= 3; kind++) {
            assertNull(lookup(kind, "absent"));
        }
    }
}
