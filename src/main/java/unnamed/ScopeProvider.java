package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope whose context is the one getContextRef returns.
 */
public interface ScopeProvider extends CoroutineScope {

    CoroutineContext getContextRef();

    @Override
    default CoroutineContext getCoroutineContext() {
        return getContextRef();
    }
}
