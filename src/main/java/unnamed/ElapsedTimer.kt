package unnamed

typealias ElapsedTimer = Stopwatch
