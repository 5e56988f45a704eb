/*
 * Five named kinds of device identifier, in declaration order.
 */
package unnamed;

public enum SerialAddressType {
    BluetoothAddress,
    MacAddress,
    WLANMacAddress,
    UsbSerialNumber,
    ProductSerialNumber;
}
