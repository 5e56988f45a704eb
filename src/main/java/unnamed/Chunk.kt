package unnamed

/** One byte read from the printer. */
typealias Chunk = Byte
