package com.starmicronics.stario10

import unnamed.PrinterInfo
import unnamed.PrinterManager

/**
 * A printer found by discovery: the PrinterManager that opens and prints on it, and what is known
 * about it.
 */
class StarPrinter(@JvmField val manager: PrinterManager) {
    val information: PrinterInfo?
        get() = manager.printerInfo
}
