package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of a suspend state machine. A continuation whose flags have the sign bit set is a resumed
 * frame; any other continuation is the caller's completion, for which a new frame is made.
 */
public interface CoroutineOwner {
    Object resume(Object argument, Continuation continuation);
}
