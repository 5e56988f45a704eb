package com.starmicronics.stario10

import android.content.Context
import unnamed.UsbDiscoverer

/**
 * Builds a discovery manager with the discoverers of the given interfaces: LAN (kind 0), and for
 * USB both accessories (kind 1) and host devices (kind 2), and the bonded devices for Bluetooth
 * (kind 3).
 */
object StarDeviceDiscoveryManagerFactory {
    @JvmStatic
    fun create(interfaceTypes: List<InterfaceType>, context: Context): StarDeviceDiscoveryManager =
        StarDeviceDiscoveryManager(interfaceTypes.flatMap {
            when (it) {
                InterfaceType.Lan -> listOf(UsbDiscoverer(context, 0))
                InterfaceType.Usb -> listOf(UsbDiscoverer(context, 1), UsbDiscoverer(context, 2))
                InterfaceType.Bluetooth -> listOf(UsbDiscoverer(context, 3))
                else -> emptyList()
            }
        })
}
