package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * A background worker: start runs [run] on the IO dispatcher with a fresh cancel token until it
 * returns or [conclude] stops it. [stopped] is true whenever it is not running.
 */
abstract class BaseWorker : StandardOperations {
    @JvmField
    @Volatile
    var cancelToken = CancelToken()

    @JvmField
    @Volatile
    var stopped = true

    private val errors: MutableList<PumpWorkErrors> = Collections.synchronizedList(ArrayList())
    private var job: Job? = null

    abstract suspend fun run(token: CancelToken)

    /** Called before each start, to begin from a clean state. */
    open fun rewind() {
    }

    /** The errors recorded so far. */
    fun err(): MutableList<PumpWorkErrors> = errors

    @Synchronized
    override fun start() {
        conclude()
        rewind()
        val token = CancelToken()
        cancelToken = token
        stopped = false
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                run(token)
            } finally {
                stopped = true
            }
        }
    }

    /** Stops the worker: the token is cancelled and the running task ends. */
    fun conclude() {
        cancelToken.stopped = true
        stopped = true
        job?.cancel()
    }
}
