package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher for blocking device work, under the names its callers use.
 */
public final class Schedulers {
    public static final CoroutineDispatcher io = Dispatchers.getIO();
    public static final CoroutineDispatcher background = io;
    public static final CoroutineDispatcher dispatcher = io;

    private Schedulers() {
    }
}
