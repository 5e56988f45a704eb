package unnamed

/**
 * A lock that any thread may release, handed on to the kotlinx.coroutines mutex.
 */
class Mutex {
    private val mutex = kotlinx.coroutines.sync.Mutex(false)

    fun tryLock(): Boolean = mutex.tryLock(null)

    fun isLocked(): Boolean = mutex.isLocked

    fun unlock() = mutex.unlock(null)

    suspend fun lock() = mutex.lock(null)
}
