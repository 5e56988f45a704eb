package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * The state of a controller's status monitor: the scope its follow-up tasks run in, and the
 * error count, which a reset clears.
 */
public final class InternalState {
    public final CoroutineScope scope;
    public volatile int errors;

    public InternalState(CoroutineScope scope) {
        this.scope = scope;
    }
}
