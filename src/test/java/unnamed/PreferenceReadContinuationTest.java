/*
 * Seeds a SharedPreferences file named prefs with one value of each stored kind, then reads them
 * back through PreferenceReadContinuation, whose int variant chooses how the stored value is read.
 * read() builds a continuation for one key and calls invoke directly, taking its return value as
 * the result, so each read is complete before its assertion. The second test checks the
 * StringListResult that a list lookup gives: which encoding the stored value has, and the raw
 * value when that value is JSON-encoded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import io.flutter.plugins.sharedpreferences.SharedPreferencesApiRegistrar;
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions;
import io.flutter.plugins.sharedpreferences.StringListLookupResultType;
import io.flutter.plugins.sharedpreferences.StringListResult;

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
        SharedPreferences preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // commit writes synchronously, so all five values are in the file before storage is built
        // from the same context.
        preferences.edit().putBoolean("flag", true).putString("double", StorageCodec.DOUBLE_PREFIX + "2.5").putInt("int", 5)
                .putString("json", LIST + "![\"a\"]").putString("text", "hello").commit();
        // The list is stored as the legacy host stores it; its Integer is dropped when read.
        new SharedPreferencesApiRegistrar(preferences, new ListEncoder()).setDeprecatedStringList("list", (List) Arrays.asList("a", 1, "b"), null);
        storage = new PreferenceStorage(context, new ListEncoder());
    }

    private Object read(int variant, String key) {
        return new PreferenceReadContinuation(storage, new SharedPreferencesPigeonOptions("prefs"), key, null, variant).invoke(GlobalScope.INSTANCE, null);
    }

    @Test
    public void readsEachKindAndNullForAnAbsentKey() {
        assertEquals(true, read(0, "flag"));
        assertEquals(2.5, read(1, "double"));
        assertEquals(5L, read(2, "int"));
        assertEquals(Arrays.asList("a", "b"), read(3, "list"));
        // Variant 3 gives null for the value stored with the list prefix in JSON form, while the
        // platform-encoded value under list is decoded to its strings.
        assertNull(read(3, "json"));
        assertEquals("hello", read(4, "text"));
        // An absent key gives null for every variant from 0 through 5, whatever kind that variant
        // expects.
        for (int variant = 0; variant <= 5; variant++) {
            assertNull(read(variant, "absent"));
        }
    }

    @Test
    public void aListLookupTellsTheEncoding() {
        StringListResult json = (StringListResult) read(5, "json");
        assertEquals(LIST + "![\"a\"]", json.jsonEncodedValue);
        assertEquals(StringListLookupResultType.JSON_ENCODED, json.type);
        // The same list lookup tells the platform-encoded value apart from the JSON-encoded one.
        assertEquals(StringListLookupResultType.PLATFORM_ENCODED, ((StringListResult) read(5, "list")).type);
        // Variant 7 also gives a StringListResult, here with no JSON value for the
        // platform-encoded list.
        assertNull(((StringListResult) read(7, "list")).jsonEncodedValue);
        // A plain string without the list prefix comes back as UNEXPECTED_STRING rather than as an
        // exception.
        assertEquals(StringListLookupResultType.UNEXPECTED_STRING, ((StringListResult) read(5, "text")).type);
    }
}
