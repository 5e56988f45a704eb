package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions;
import io.flutter.plugins.sharedpreferences.StringListLookupResultType;
import io.flutter.plugins.sharedpreferences.StringListResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.GlobalScope;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceReadContinuationTest {
    private static final String LIST = StorageCodec.LIST_PREFIX;
    private PreferenceStorage storage;

    @Before
    public void seed() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("flag", true)
                .putString("double", StorageCodec.DOUBLE_PREFIX + "2.5").putInt("int", 5).putString("list", LIST + "a,1,b")
                .putString("json", LIST + "![\"a\"]").putString("text", "hello").commit();
        // The test decoder reads a comma list, digits as Integers.
        storage = new PreferenceStorage(context, encoded -> {
            List<Object> items = new ArrayList<>();
            for (String item : encoded.split(",")) {
                items.add(item.matches("\\d+") ? (Object) Integer.valueOf(item) : item);
            }
            return items;
        });
    }

    private Object read(int variant, String key) {
        return new PreferenceReadContinuation(storage, new SharedPreferencesPigeonOptions("prefs", false), key, null, variant).invoke(GlobalScope.INSTANCE, null);
    }

    @Test
    public void readsEachKindAndNullForAnAbsentKey() {
        assertEquals(true, read(0, "flag"));
        assertEquals(2.5, read(1, "double"));
        assertEquals(5L, read(2, "int"));
        assertEquals(Arrays.asList("a", "b"), read(3, "list"));
        assertNull(read(3, "json"));
        assertEquals("hello", read(4, "text"));
        for (int variant = 0; variant <= 5; variant++) {
            assertNull(read(variant, "absent"));
        }
    }

    @Test
    public void aListLookupTellsTheEncoding() {
        StringListResult json = (StringListResult) read(5, "json");
        assertEquals(LIST + "![\"a\"]", json.jsonEncodedValue);
        assertEquals(StringListLookupResultType.JSON_ENCODED, json.type);
        assertEquals(StringListLookupResultType.PLATFORM_ENCODED, ((StringListResult) read(5, "list")).type);
        assertNull(((StringListResult) read(7, "list")).jsonEncodedValue);
        assertEquals(StringListLookupResultType.UNEXPECTED_STRING, ((StringListResult) read(5, "text")).type);
    }
}
