package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope that a task owns.
 */
public interface TaskScope extends CoroutineScope {
}
