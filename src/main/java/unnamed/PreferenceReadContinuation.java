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
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * One coroutine body for six preference reads, picked by variant: 0 boolean, 1 double, 2 long, 3
 * string list, 4 string, any other a string-list lookup result. Every read returns null when the
 * key is absent.
 */
public final class PreferenceReadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final SharedPreferencesPigeonOptions options;
    public final PreferenceStorage storage;
    public final int variant;

    public PreferenceReadContinuation(PreferenceStorage storage, SharedPreferencesPigeonOptions options, String key, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.storage = storage;
        this.options = options;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The branches are identical. Each builds a fresh copy through create and runs it with
        // Unit as the resume value.
        switch (this.variant) {
            case 0:
                return ((PreferenceReadContinuation) create((CoroutineScope) obj, (Continuation<Unit>) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PreferenceReadContinuation) create((CoroutineScope) obj, (Continuation<Unit>) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((PreferenceReadContinuation) create((CoroutineScope) obj, (Continuation<Unit>) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((PreferenceReadContinuation) create((CoroutineScope) obj, (Continuation<Unit>) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((PreferenceReadContinuation) create((CoroutineScope) obj, (Continuation<Unit>) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PreferenceReadContinuation) create((CoroutineScope) obj, (Continuation<Unit>) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps storage, options and key. Any variant above 4 becomes 5, which
        // invokeSuspend handles in its default branch like every other value above 4.
        switch (this.variant) {
            case 0:
                String key2 = this.key;
                return new PreferenceReadContinuation(this.storage, this.options, key2, continuation, 0);
            case 1:
                String key3 = this.key;
                return new PreferenceReadContinuation(this.storage, this.options, key3, continuation, 1);
            case 2:
                String key4 = this.key;
                return new PreferenceReadContinuation(this.storage, this.options, key4, continuation, 2);
            case 3:
                String key5 = this.key;
                return new PreferenceReadContinuation(this.storage, this.options, key5, continuation, 3);
            case 4:
                String key6 = this.key;
                return new PreferenceReadContinuation(this.storage, this.options, key6, continuation, 4);
            default:
                String key7 = this.key;
                return new PreferenceReadContinuation(this.storage, this.options, key7, continuation, 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object valueOf = null;
        CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
        switch (this.variant) {
            case 0:
                // A failed resume value is rethrown before storage is touched.
                ResultKt.throwOnFailure(obj);
                SharedPreferences sharedPreferences = this.storage.getPreferences(this.options);
                // The default of true is never returned, because contains is checked first.
                return sharedPreferences.contains(this.key) ? Boolean.valueOf(sharedPreferences.getBoolean(this.key, true)) : null;
            case 1:
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences = this.storage.getPreferences(this.options);
                if (preferences.contains(this.key)) {
                    // The stored string goes through the storage decoder. A decoded value that is
                    // not a Double makes the cast throw.
                    Object decode = StorageCodec.decode(preferences.getString(this.key, ""), (ValueDecoder) this.storage.decoder);
                    valueOf = (Double) decode;
                }
                return valueOf;
            case 2:
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences2 = this.storage.getPreferences(this.options);
                if (preferences2.contains(this.key)) {
                    // A value stored as an int makes getLong throw ClassCastException, so it is
                    // read again with getInt and widened to long.
                    try {
                        valueOf = Long.valueOf(preferences2.getLong(this.key, 0));
                    } catch (ClassCastException unused) {
                        valueOf = Long.valueOf((long) preferences2.getInt(this.key, 0));
                    }
                }
                return valueOf;
            case 3:
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences3 = this.storage.getPreferences(this.options);
                if (preferences3.contains(this.key)) {
                    String string = preferences3.getString(this.key, "");
                    List<Object> list = null;
                    // Only strings that start with the prefix but not with the prefix followed by
                    // '!' are decoded. Any other stored string returns null even though the key
                    // exists.
                    if (string.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu") && !string.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!")) {
                        List list2 = (List) StorageCodec.decode(preferences3.getString(this.key, ""), (ValueDecoder) this.storage.decoder);
                        if (list2 != null) {
                            list = new ArrayList();
                            // Non-string elements are dropped, so a decoded list ["a", 1, "b"]
                            // returns ["a", "b"].
                            for (Object obj2 : list2) {
                                if (obj2 instanceof String) {
                                    list.add(obj2);
                                }
                            }
                        }
                    }
                    valueOf = list;
                }
                return valueOf;
            case 4:
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences4 = this.storage.getPreferences(this.options);
                return preferences4.contains(this.key) ? preferences4.getString(this.key, "") : null;
            default:
                ResultKt.throwOnFailure(obj);
                SharedPreferences preferences5 = this.storage.getPreferences(this.options);
                if (preferences5.contains(this.key)) {
                    String string2 = preferences5.getString(this.key, "");
                    // The '!' form must be tested first because it also starts with the shorter
                    // prefix. Only that form carries the raw string back; the other two kinds
                    // carry null.
                    if (string2.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!")) {
                        valueOf = new StringListResult(string2, StringListLookupResultType.JSON_ENCODED);
                    } else if (string2.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu")) {
                        valueOf = new StringListResult(null, StringListLookupResultType.PLATFORM_ENCODED);
                    } else {
                        valueOf = new StringListResult(null, StringListLookupResultType.UNEXPECTED_STRING);
                    }
                }
                return valueOf;
        }
    }
}
