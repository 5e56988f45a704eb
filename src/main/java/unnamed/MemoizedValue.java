package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A value computed once, on first read. state is NOT_COMPUTED, COMPUTING while the computation
 * runs, then the value; reading it again during its own computation is a recursion and fails.
 */
public class MemoizedValue {
    public final Storage storageManager;
    public final Function0 compute;
    public volatile Object state = ComputationState.NOT_COMPUTED;

    public MemoizedValue(Storage storageManager, Function0 compute) {
        this.storageManager = storageManager;
        this.compute = compute;
    }

    public Object get() {
        Object value = state;
        if (!(value instanceof ComputationState)) {
            return value;
        }
        synchronized (this) {
            value = state;
            if (!(value instanceof ComputationState)) {
                return value;
            }
            if (value != ComputationState.NOT_COMPUTED) {
                state = ComputationState.RECURSION_WAS_DETECTED;
                throw new IllegalStateException("Recursion detected on input: " + compute);
            }
            state = ComputationState.COMPUTING;
            try {
                Object result = compute.invoke();
                state = result;
                return result;
            } finally {
                if (state == ComputationState.COMPUTING) {
                    state = ComputationState.NOT_COMPUTED;
                }
            }
        }
    }
}
