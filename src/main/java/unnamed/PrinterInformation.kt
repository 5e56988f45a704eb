package unnamed

typealias PrinterInformation = PrinterInfo
