package unnamed

import android.content.Context

/**
 * Finds the printers on one interface: collect offers them until the token stops it, and
 * checkAvailability fails when the interface cannot be used.
 */
abstract class PrinterDiscoverer(@JvmField val context: Context) {
    abstract suspend fun collect(collector: PrinterCollector, token: CancelToken)

    abstract fun checkAvailability()
}
