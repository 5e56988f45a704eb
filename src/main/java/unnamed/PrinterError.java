package unnamed;

/**
 * The kind of a printer error, kept in PrinterBaseException.errorCode.
 */
public enum PrinterError {
    None,
    NetworkUnavailable,
    UsbUnavailable,
    BluetoothUnavailable,
    DeviceHasError,
    PrinterHoldingPaper
}
