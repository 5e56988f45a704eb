package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The coroutine context key under which the DataStore update in progress is kept.
 */
public final class ContextKeys implements CoroutineContext.Key<ChainedDataStore> {
    public static final ContextKeys UPDATING_DATA = new ContextKeys();

    private ContextKeys() {
    }
}
