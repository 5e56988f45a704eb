package com.starmicronics.stario10

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import unnamed.AnnotationResolver
import unnamed.CancelToken
import unnamed.EntryTracker
import unnamed.PrinterCollector
import unnamed.PrinterDiscoverer
import unnamed.PrinterManager
import unnamed.TimerHolder
import unnamed.UnaryFunction

/**
 * Runs its discoverers until discoveryTime (ms) has passed or stopDiscovery is called. Each printer
 * is reported once, by its identifier; onDiscoveryFinished follows once every discoverer ended.
 * Callbacks come on a background thread.
 */
class StarDeviceDiscoveryManager(private val discoverers: List<PrinterDiscoverer>) {
    var discoveryTime: Int = 10000
    var callback: Callback? = null
    private var token: CancelToken? = null
    private var timers: TimerHolder? = null

    interface Callback {
        fun onPrinterFound(printer: StarPrinter)
        fun onDiscoveryFinished()
    }

    /**
     * Fails at once when an interface cannot be used.
     */
    fun startDiscovery() {
        discoverers.forEach { it.checkAvailability() }
        val token = CancelToken()
        this.token = token
        val timers = TimerHolder(4)
        this.timers = timers
        // The found-printer list: each identifier once, none after the stop. TrackerTask reports a
        // new one at once (unconfined), so every report comes before onDiscoveryFinished.
        val found = AnnotationResolver(timers, EntryTracker(CoroutineScope(Dispatchers.Unconfined),
            UnaryFunction { callback?.onPrinterFound(StarPrinter(it as PrinterManager)) }, null))
        val collector = object : PrinterCollector {
            override fun offer(printer: PrinterManager) = found.addEntry(printer)

            // Each discoverer's end is awaited through its job instead.
            override fun close() {
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            // A failing discoverer ends only its own part of the search.
            val runs = discoverers.map {
                launch {
                    try {
                        it.collect(collector, token)
                    } catch (e: Exception) {
                        Log.e("StarDeviceDiscovery", "Discovery failed", e)
                    }
                }
            }
            val timer = launch {
                delay(discoveryTime.toLong())
                token.stopped = true
                timers.stopped = true
            }
            runs.joinAll()
            timer.cancel()
            callback?.onDiscoveryFinished()
        }
    }

    fun stopDiscovery() {
        token?.stopped = true
        timers?.stopped = true
    }
}
