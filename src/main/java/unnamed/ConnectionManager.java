package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Device-use checks and the launcher of discovery blocks.
 */
public final class ConnectionManager {
    public final int kind;

    public ConnectionManager(int kind) {
        this.kind = kind;
    }

    public static boolean isInUse(AbstractDevice device) {
        return PaperSize.isAlreadyOpen(device);
    }

    /**
     * Runs the block in its scope on the IO dispatcher, so its blocking network work does not hold
     * the caller's thread; the block stops when the token is stopped.
     */
    public static Job launch(Substitution block, CancelToken token, Continuation continuation) {
        block.token = token;
        return BuildersKt.launch((CoroutineScope) block.descriptor, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
    }
}
