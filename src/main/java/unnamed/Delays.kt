package unnamed

/**
 * Suspending pauses, handed on to kotlinx.coroutines.
 */
object Delays {
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
