package unnamed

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
 * The open call gets whatever remains of timeout after the elapsed time on clock. Every path
 * releases flag exactly once, so a waiter on it is never left blocked.
 */
internal suspend fun TaskScope.registerDevice(device: PortConnection, timeout: Int, clock: Stopwatch, result: FailureHolder, flag: CompletionLatch) {
    try {
        device.open(timeout - clock.elapsed().toInt())
    } catch (e: Exception) {
        result.failure = e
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
            result.failure = error
        } else {
            ConnectionRegistry.devicesInUse.add(device)
        }
    } catch (e: Exception) {
        result.failure = e
        flag.release()
        return
    } finally {
        ConnectionRegistry.lock.unlock()
    }
    flag.release()
}

internal suspend fun DiscoveryRunner.awaitSubstitution(token: CancelToken, flag: CompletionFlag, name: String, result: FailureHolder) {
    val substitution = Substitution(flag, name, token, result, 13)
    perform(substitution, token)
}
