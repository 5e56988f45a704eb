/*
 * Holds the suspended state of a setEncodedStringList call on the registrar. On resume it keeps
 * the result, sets the sign bit of label, and calls the same method again with this object as its
 * continuation.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetStringListContinuation extends ContinuationBase {
    public final SharedPreferencesAsyncApiRegistrar registrar;
    public Object result;
    public int label;

    public SetStringListContinuation(SharedPreferencesAsyncApiRegistrar sharedPreferencesAsyncApiRegistrar, Continuation continuation) {
        super(continuation);
        this.registrar = sharedPreferencesAsyncApiRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit, so the lower bits that track progress are kept.
        this.label |= Integer.MIN_VALUE;
        return this.registrar.setEncodedStringList(null, null, null, this);
    }
}
