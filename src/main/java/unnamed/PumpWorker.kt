package unnamed

/**
 * Repeatedly runs pump while holding the shared mux, and releases it during each 500 ms pause so
 * that other holders of the same Mutex can run.
 */
class PumpWorker(val mux: Mutex) : BaseWorker() {
    @JvmField var buffer: Buffer? = null
    @JvmField var listener: Listener? = null
    @JvmField var controller: Controller? = null
    @JvmField var scopeHolder: ScopeHolder? = null

    override suspend fun run(token: CancelToken) {
        // Without a buffer, run records NO_BUFFER and returns before locking, so the mux is never
        // taken.
        val buffer = this.buffer ?: kotlin.run {
            err().add(PumpWorkErrors.NO_BUFFER)
            return
        }
        // One budget is shared by take, write and the read loop, and each call gets what is left:
        // if the clock reads 3000, take receives 10000 - 3000 = 7000.
        val timeout = 10000
        if (token.isCancelled) {
            return
        }
        // The lock is taken before every pump and released in finally, so a throwing pump still
        // unlocks; after the delay, cancellation decides whether to lock again.
        mux.lock()
        while (true) {
            try {
                pump(buffer, timeout)
            } finally {
                mux.unlock()
            }
            Delays.delay(500L)
            if (token.isCancelled) {
                break
            }
            mux.lock()
        }
    }

    fun pump(buffer: Buffer, timeout: Int) {
        // Time our response
        val clock = Clock().also { it.start() }


        // Gather all listeners
        val allListeners = mutableListOf<Listener?>(
                listener,
                null,
                null,
                null
        )
        // Null entries are dropped, so when listener is unset the list is empty and pump returns
        // before touching the buffer.
        val dispatched = allListeners.filterNotNull().toMutableList()

        // Listener(s) should exist
        if (dispatched.isEmpty()) {
            return
        }

        // Keep track of elements that should be queued before we return
        val queue = mutableListOf<Any>()

        try {
            var dispatchQueuedChunks = false
            dispatched.forEach {
                // Every dispatched listener appends the whole ChunkTargets.DEFAULT set, so queue
                // holds one copy per listener.
                queue.addAll(ChunkTargets.DEFAULT)
                dispatchQueuedChunks = true
            }

            if (dispatchQueuedChunks) {
                val chunks = buffer.take(timeout - clock.elapsed().toInt())
                dispatched.forEach {
                    // Stop or cancellation is checked before each listener, and returning here
                    // skips writing the queue.
                    if (stopped || cancelToken.isCancelled) {
                        return
                    } else {
                        it.presentChunk(chunks)
                    }
                }
            } else {
                buffer.offer()
            }


            if (queue.isNotEmpty()) {
                // Write all to buffer
                buffer.write(timeout - clock.elapsed().toInt(), queue)
                // Push out these chunks, check time
                val chunks = mutableListOf<Chunk>()
                val chunked = mutableListOf<Listener>()
                chunked.addAll(dispatched)
                do {
                    // Each pass reads up to 1024 more chunks into the same list while the clock
                    // stays within the timeout.
                    chunks.addAll(buffer.readChunks(1024))
                    val pending = chunked.toTypedArray()
                    pending.forEach {
                        // Check stopped, cancelToken
                        if (stopped || cancelToken.isCancelled) {
                            return
                        }
                        chunked.remove(it)
                    }
                    if (chunked.isEmpty()) {
                        return
                    }
                } while (clock.elapsed() <= timeout)
            }
        } catch (co: CancelException) {
            // On CancelException, the timeout error is recorded only when a controller exists; the
            // host is then notified, the scope holder's state is reset, and the worker concludes.
            if (controller != null) {
                err().add(PumpWorkErrors.TIMEOUT_WAITING_FOR_QUEUED_ITEMS)
            }
            controller?.let {
                val host = it.host
                host.handler.post(ErrorRunnable(5, host, co))
            }
            scopeHolder?.let {
                val state = it.state as InternalState
                Launcher.launch(state.scope, StateResetTask(state, null, 0))
            }
            conclude()
            return
        }
    }

    override fun rewind() {

    }
}
