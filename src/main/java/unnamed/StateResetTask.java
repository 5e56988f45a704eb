package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Resets a status monitor's state after an error: the error count starts again.
 */
public final class StateResetTask implements Function2<Object, Object, Object> {
    public final InternalState state;
    public final int kind;

    public StateResetTask(InternalState state, Object continuation, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        state.errors = 0;
        return Unit.INSTANCE;
    }
}
