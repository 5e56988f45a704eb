package unnamed

/** The status monitor's channel to the printer. */
typealias Buffer = PrinterConnection

/** Sends the status request alone. */
fun PrinterConnection.offer() = write(1000, ChunkTargets.DEFAULT)
