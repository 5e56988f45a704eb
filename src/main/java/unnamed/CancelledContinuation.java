/*
 * A FailedResult for a cancelled continuation, holding a volatile int flag that is changed through
 * Unsafe at a field offset resolved once when the class loads.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CancellableContinuation;

public final class CancelledContinuation extends FailedResult {

    public static final long RESUMED_OFFSET;
    // Updated through Unsafe at RESUMED_OFFSET; the field is looked up by this name
    private volatile int _resumed$volatile = 0;

    static {
        try {
            // Any failure while resolving the offset is rethrown unchecked, so class
            // initialization fails.
            RESUMED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(CancelledContinuation.class.getDeclaredField("_resumed$volatile"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public CancelledContinuation(CancellableContinuation continuation, Throwable cause, boolean handled) {
        // A null cause is replaced by a CancellationException that names the continuation; handled
        // is passed on to the superclass unchanged.
        super(cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"), handled);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
