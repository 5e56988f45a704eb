package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The background dispatcher, as the device factory names it.
 */
public final class DispatcherPool {
    public static final CoroutineDispatcher background = Schedulers.io;

    private DispatcherPool() {
    }
}
