package unnamed

/** A printer error that ends a status poll. */
typealias CancelException = PrinterBaseException
