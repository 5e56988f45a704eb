package unnamed

typealias ModelSettings = PrinterSettings
