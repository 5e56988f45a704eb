package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a store read off the caller's thread.
 */
object StoreRunner {
    suspend fun execute(read: () -> Any?): Any? = withContext(Dispatchers.IO) { read() }
}
