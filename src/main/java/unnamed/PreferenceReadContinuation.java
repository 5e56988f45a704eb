/*
 * One suspend body serving six SharedPreferences reads, picked by variant: a boolean, a decoded
 * double, a long, a decoded string list, a plain string, and a classification of how a string list
 * is stored. invoke makes a fresh instance with the same variant through create and runs its body
 * with Unit. Each body rethrows a failed incoming result, fetches the preferences for the stored
 * options, and returns null when the key is absent. No branch suspends; each returns its value
 * directly.
 */
package unnamed;

import android.content.SharedPreferences;

import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions;
import io.flutter.plugins.sharedpreferences.StringListLookupResultType;
import io.flutter.plugins.sharedpreferences.StringListResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PreferenceReadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final SharedPreferencesPigeonOptions options;
    public final PreferenceStorage storage;
    /**
     * Selects the read; create copies it, with any value above 4 becoming 5, which runs the same
     * default branch.
     */
    public final int variant;

    public PreferenceReadContinuation(PreferenceStorage storage, SharedPreferencesPigeonOptions options, String key, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.storage = storage;
        this.options = options;
        this.key = key;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.variant) {
            case 0:
                // Each case does the same thing: create copies this lambda for the new completion
                // and the copy's body runs at once.
                return ((PreferenceReadContinuation) create((CoroutineScope) scope, (Continuation<Unit>) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PreferenceReadContinuation) create((CoroutineScope) scope, (Continuation<Unit>) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((PreferenceReadContinuation) create((CoroutineScope) scope, (Continuation<Unit>) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((PreferenceReadContinuation) create((CoroutineScope) scope, (Continuation<Unit>) completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((PreferenceReadContinuation) create((CoroutineScope) scope, (Continuation<Unit>) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PreferenceReadContinuation) create((CoroutineScope) scope, (Continuation<Unit>) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new PreferenceReadContinuation(this.storage, this.options, this.key, continuation, 0);
            case 1:
                return new PreferenceReadContinuation(this.storage, this.options, this.key, continuation, 1);
            case 2:
                return new PreferenceReadContinuation(this.storage, this.options, this.key, continuation, 2);
            case 3:
                return new PreferenceReadContinuation(this.storage, this.options, this.key, continuation, 3);
            case 4:
                return new PreferenceReadContinuation(this.storage, this.options, this.key, continuation, 4);
            default:
                return new PreferenceReadContinuation(this.storage, this.options, this.key, continuation, 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value = null;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.variant) {
            case 0: {
                // throwOnFailure rethrows the exception inside a failed Result before any read.
                ResultKt.throwOnFailure(result);
                SharedPreferences preferences = this.storage.getPreferences(this.options);
                // contains is checked first, so null rather than the fallback true marks a missing
                // key.
                return preferences.contains(this.key) ? Boolean.valueOf(preferences.getBoolean(this.key, true)) : null;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                SharedPreferences preferences = this.storage.getPreferences(this.options);
                if (preferences.contains(this.key)) {
                    // The value is kept as a string and turned into a Double by StorageCodec with
                    // the storage's decoder; the cast throws if the decoder yields another type.
                    value = (Double) StorageCodec.decode(preferences.getString(this.key, ""), this.storage.decoder);
                }
                return value;
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                SharedPreferences preferences = this.storage.getPreferences(this.options);
                if (preferences.contains(this.key)) {
                    try {
                        value = Long.valueOf(preferences.getLong(this.key, 0));
                    } catch (ClassCastException unused) {
                        // SharedPreferences throws ClassCastException when the key holds another
                        // type, so a value stored as an int is read again with getInt and widened;
                        // an int 7 comes back as 7L.
                        value = Long.valueOf(preferences.getInt(this.key, 0));
                    }
                }
                return value;
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                SharedPreferences preferences = this.storage.getPreferences(this.options);
                if (preferences.contains(this.key)) {
                    String stored = preferences.getString(this.key, "");
                    List<Object> list = null;
                    // Only strings with LIST_PREFIX not followed by "!" are decoded; any other
                    // string, or a null decode, leaves the result null.
                    if (stored.startsWith(StorageCodec.LIST_PREFIX) && !stored.startsWith(StorageCodec.LIST_PREFIX + "!")) {
                        List decoded = (List) StorageCodec.decode(preferences.getString(this.key, ""), this.storage.decoder);
                        if (decoded != null) {
                            list = new ArrayList();
                            for (Object item : decoded) {
                                // Items that are not strings are dropped, so a decoded list ["a",
                                // 3, "b"] yields ["a", "b"].
                                if (item instanceof String) {
                                    list.add(item);
                                }
                            }
                        }
                    }
                    value = list;
                }
                return value;
            }
            case 4: {
                ResultKt.throwOnFailure(result);
                SharedPreferences preferences = this.storage.getPreferences(this.options);
                return preferences.contains(this.key) ? preferences.getString(this.key, "") : null;
            }
            default: {
                ResultKt.throwOnFailure(result);
                SharedPreferences preferences = this.storage.getPreferences(this.options);
                if (preferences.contains(this.key)) {
                    String stored = preferences.getString(this.key, "");
                    // The "!" form is tested first because such a string also starts with
                    // LIST_PREFIX. It returns the stored string as JSON_ENCODED; the bare prefix
                    // gives PLATFORM_ENCODED with no payload; anything else is UNEXPECTED_STRING.
                    if (stored.startsWith(StorageCodec.LIST_PREFIX + "!")) {
                        value = new StringListResult(stored, StringListLookupResultType.JSON_ENCODED);
                    } else if (stored.startsWith(StorageCodec.LIST_PREFIX)) {
                        value = new StringListResult(null, StringListLookupResultType.PLATFORM_ENCODED);
                    } else {
                        value = new StringListResult(null, StringListLookupResultType.UNEXPECTED_STRING);
                    }
                }
                return value;
            }
        }
    }
}
