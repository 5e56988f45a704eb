package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes values on to downstream while they are emitted from the coroutine that collects, and
 * until release is called.
 */
class CheckedCollector<T>(private val downstream: FlowCollector<T>, private val collectContext: CoroutineContext) : FlowCollector<T> {
    private var released = false

    override suspend fun emit(value: T) {
        check(!released) { "Flow collector was released" }
        val emitContext = currentCoroutineContext()
        check(emitContext[Job] === collectContext[Job]) {
            "Flow invariant is violated: emission from another coroutine is detected. Collected in $collectContext, emitted in $emitContext"
        }
        downstream.emit(value)
    }

    fun release() {
        released = true
    }
}
