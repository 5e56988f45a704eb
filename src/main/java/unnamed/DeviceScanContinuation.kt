package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// Returns the argument unchanged when there are no items.
internal suspend fun collectItems(arg: Any?, items: List<Any?>, out: ArrayList<Any?>): Any? {
    // Only the first item is examined: a null item throws, and any other item ends the call with
    // null.
    for (item in items) {
        if (item == null) {
            throw NullPointerException()
        }
        Failures.fail()
        return null
    }
    return arg
}

/**
 * The scan gets whatever remains of timeout after the elapsed time on clock. Every path
 * releases flag exactly once, so a waiter on it is never left blocked.
 */
internal suspend fun CoroutineScope.registerDevice(device: AbstractDevice, timeout: Int, clock: Stopwatch, result: ResultHolder, flag: CompletionLatch) {
    try {
        device.scan(timeout - clock.elapsed().toInt())
    } catch (e: Exception) {
        result.value = e
        flag.release()
        return
    }
    // The in-use check and the add happen under one lock, so two callers cannot both claim the
    // same device.
    ConnectionRegistry.lock.lock()
    try {
        if (ConnectionManager.isInUse(device)) {
            val error = DeviceInUseException("The device is in use by another process.")
            EventBus.of(this).publish(ErrorMessage(error, 0))
            result.value = error
        } else {
            ConnectionRegistry.devicesInUse.add(device)
        }
    } catch (e: Exception) {
        result.value = e
        flag.release()
        return
    } finally {
        ConnectionRegistry.lock.unlock()
    }
    flag.release()
}

internal suspend fun DiscoveryRunner.awaitSubstitution(token: CancelToken, flag: CompletionFlag, name: String, result: ResultHolder) {
    val substitution = Substitution(flag, name, token, result, 13)
    perform(substitution, token)
}

/**
 * The background scan step of PaperSize.openDevice as a coroutine block: registerDevice with the
 * captured device, budget, clock, result slot and flag.
 */
class DeviceScanContinuation(
    private val device: AbstractDevice,
    private val timeout: Int,
    private val clock: Stopwatch,
    private val result: ResultHolder,
    private val flag: CompletionLatch,
    completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private val block: suspend CoroutineScope.() -> Unit = { registerDevice(device, timeout, clock, result, flag) }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, completion)
}
