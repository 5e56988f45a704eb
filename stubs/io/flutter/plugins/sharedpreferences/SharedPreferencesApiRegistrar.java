// Stands in for the shared_preferences plugin's legacy API host: setDeprecatedStringList stores a
// string list in the platform encoding, the list prefix followed by what encoder makes of the
// list.
package io.flutter.plugins.sharedpreferences;

import android.content.SharedPreferences;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import unnamed.SetDeprecatedStringListContinuation;
import unnamed.StorageCodec;

public final class SharedPreferencesApiRegistrar {
    public final SharedPreferences preferences;
    public final Function1<List<String>, String> encoder;

    public SharedPreferencesApiRegistrar(SharedPreferences preferences, Function1<List<String>, String> encoder) {
        this.preferences = preferences;
        this.encoder = encoder;
    }

    /**
     * A suspend function: a resumed frame of its own (label sign bit set) finishes the call with the
     * frame's result; otherwise the list is written at once.
     */
    public Object setDeprecatedStringList(String key, List<String> value, Continuation continuation) {
        if (continuation instanceof SetDeprecatedStringListContinuation && (((SetDeprecatedStringListContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            SetDeprecatedStringListContinuation frame = (SetDeprecatedStringListContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        preferences.edit().putString(key, StorageCodec.LIST_PREFIX + encoder.invoke(value)).apply();
        return Unit.INSTANCE;
    }
}
