package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector handed to a completion action after the upstream failed: emitting from it rethrows
 * the failure.
 */
class FailureCollector<T>(@JvmField val failure: Throwable) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        throw failure
    }

    /** Runs action with cause; a different exception from it carries cause as suppressed. */
    suspend fun invokeAction(action: suspend FlowCollector<T>.(Throwable?) -> Unit, cause: Throwable?) {
        try {
            action(cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }
}
