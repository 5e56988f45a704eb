/*
 * A coroutine continuation for the registrar's setDeprecatedStringList call. When resumed, it
 * stores the result, sets the highest bit of label, and calls setDeprecatedStringList again with
 * null arguments, passing itself as the continuation.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetDeprecatedStringListContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SharedPreferencesApiRegistrar registrar;

    public SetDeprecatedStringListContinuation(SharedPreferencesApiRegistrar sharedPreferencesApiRegistrar, Continuation continuation) {
        super(continuation);
        this.registrar = sharedPreferencesApiRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.registrar.setDeprecatedStringList(null, null, this);
    }
}
