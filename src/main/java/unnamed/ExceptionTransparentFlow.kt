/*
 * Runs an action once the upstream ends: on failure it gets the thrown error and the error is then
 * rethrown, and on success it gets null through a CheckedCollector built on the current coroutine
 * context.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the upstream, then runs the action with the failure or with null on success
class ExceptionTransparentFlow<T>(
    private val upstream: UpstreamFlow<T>,
    private val action: suspend FlowCollector<T>.(Throwable?) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            FailureCollector<T>(e).invokeAction(action, e)
            throw e
        }
        val checkedCollector = CheckedCollector(collector, coroutineContext)
        try {
            checkedCollector.action(null)
        } finally {
            // Runs in finally, so the collector is released even when the action throws.
            checkedCollector.release()
        }
    }
}
