package com.starmicronics.stario10;

/**
 * The interfaces a printer can be reached over.
 */
public enum InterfaceType {
    Lan,
    Bluetooth,
    BluetoothLE,
    Usb
}
