// Stands in for the shared_preferences plugin's asynchronous API host: setEncodedStringList
// stores an already encoded string list under key, in the preferences file the options name.
package io.flutter.plugins.sharedpreferences;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.SetStringListContinuation;

public final class SharedPreferencesAsyncApiRegistrar {
    public final Context context;

    public SharedPreferencesAsyncApiRegistrar(Context context) {
        this.context = context;
    }

    /**
     * A suspend function: a resumed frame of its own (label sign bit set) finishes the call with the
     * frame's result; otherwise the value is written at once.
     */
    public Object setEncodedStringList(String key, String value, SharedPreferencesPigeonOptions options, Continuation continuation) {
        if (continuation instanceof SetStringListContinuation && (((SetStringListContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            SetStringListContinuation frame = (SetStringListContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        String name = options.fileName != null ? options.fileName : "FlutterSharedPreferences";
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        return Unit.INSTANCE;
    }
}
