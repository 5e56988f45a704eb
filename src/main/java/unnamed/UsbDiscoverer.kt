/*
 * Discovers printers and wraps each one as a PrinterManager that pairs ConnectionSettings with a
 * filled PrinterInfo. The constructor's kind chooses the transport. For kind 0, collect hands the
 * search to a background launch and waits on a flag. For kind 1 it polls USB accessories, and for
 * other kinds it polls USB devices or, for kind 3, bonded Bluetooth devices. Each polling loop
 * offers results to the collector every 10 ms until the token is stopped. checkAvailability checks
 * the same kind and throws PrinterUnavailableException when the transport is missing.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import android.os.Build
import com.starmicronics.stario10.InterfaceType
import kotlin.coroutines.coroutineContext

class UsbDiscoverer(context: Context, private val kind: Int) : PrinterDiscoverer(context) {

    public override suspend fun collect(collector: PrinterCollector, token: CancelToken) {
        when (kind) {
            0 -> {
                val finished = CompletionFlag()
                // This branch never reads token itself; the token goes to
                // ConnectionManager.launch. The loop below ends only once something sets
                // finished.done.
                ConnectionManager.launch(Substitution(this, Launcher.scopeOf(coroutineContext), collector, finished, 15), token, null)
                while (!finished.done) {
                    Delays.delay(10L)
                }
            }
            1 -> {
                var sink: PrinterSink = collector
                // Each pass offers every attached accessory again, so one printer is offered on
                // every pass; nothing in this loop removes duplicates.
                while (true) {
                    for (accessory in UsbUtils.accessories(this.context) as List<UsbAccessory>) {
                        val settings = ConnectionSettings(InterfaceType.Usb, null, 6)
                        val information = PrinterInfo()
                        information.accessory = AccessoryPort(accessory)
                        val serial = accessory.serial
                        // A serial such as "UsSrN=ABC123" gives "ABC123", because substring(6)
                        // drops the six-character prefix. Any other serial, or a null one, falls
                        // back to the accessory model as identifier and leaves detail.serialNumber
                        // unset.
                        val serialNumber: String? = if (serial != null && serial.startsWith("UsSrN=")) {
                            serial.substring(6)
                        } else {
                            null
                        }
                        if (serialNumber != null) {
                            settings.identifier = serialNumber
                            information.detail.serialNumber = serialNumber
                        } else {
                            settings.identifier = accessory.model
                        }
                        // The looked-up entry is stored as modelInfo, its model is copied to
                        // model, and the emulation is then worked out from that model.
                        val model = (EventBus.findModel(accessory.model).also { information.modelInfo = it }).model
                        information.model = model
                        information.emulation = EventBus.emulationOf(model)
                        val manager = PrinterManager(settings, this.context)
                        manager.printerInfo = information
                        sink.offer(manager)
                    }
                    // Stopping is checked only after a full pass, so a stop takes effect once the
                    // current pass has ended. The sink is closed before returning, so its consumer
                    // sees the end.
                    if (token.stopped) {
                        sink.close()
                        return
                    }
                    Delays.delay(10L)
                }
            }
            else -> {
                var sink: PrinterSink = collector
                while (true) {
                    // Kind 3 offers the bonded Bluetooth devices in the same way.
                    for (device in if (kind == 3) TypeUtils.bondedDevices() else TypeUtils.devices(this.context)) {
                        try {
                            // A device that is not a UsbDevice is cast to BluetoothDevice. A
                            // SecurityException for one device skips just that device for this
                            // pass, and the loop goes on.
                            sink.offer(if (device is UsbDevice) createResult(device) else createBluetoothResult(device as BluetoothDevice))
                        } catch (e: SecurityException) {
                        }
                    }
                    if (token.stopped) {
                        sink.close()
                        return
                    }
                    Delays.delay(10L)
                }
            }
        }
    }

    public override fun checkAvailability() {
        val context: Context = this.context
        when (kind) {
            0 -> {
                // Each failed check publishes a FailureMessage before throwing, so listeners see
                // the failure even if the caller catches the exception.
                if (Messages.networkInterfaces().isEmpty()) {
                    val error = PrinterUnavailableException("Network unavailable.")
                    error.errorCode = PrinterError.NetworkUnavailable
                    EventBus.of(this).publish(FailureMessage(error, 4))
                    throw error
                }
            }
            1 -> {
                // The string "usb" is the name of Android's USB system service, so a null result
                // means the device has no USB host support.
                if (context.getSystemService("usb") == null) {
                    val error = PrinterUnavailableException("USB unavailable.")
                    error.errorCode = PrinterError.UsbUnavailable
                    EventBus.of(this).publish(FailureMessage(error, 5))
                    throw error
                }
            }
            // Kind 3 hands the check to BluetoothTransport.checkAvailable rather than testing a
            // system service here.
            3 -> BluetoothTransport("").checkAvailable()
            else -> {
                if (context.getSystemService("usb") == null) {
                    val error = PrinterUnavailableException("USB unavailable.")
                    error.errorCode = PrinterError.UsbUnavailable
                    EventBus.of(this).publish(FailureMessage(error, 7))
                    throw error
                }
            }
        }
    }

    fun createResult(device: UsbDevice): PrinterManager {
        val settings = ConnectionSettings(InterfaceType.Usb, null, 6)
        val information = PrinterInfo()
        information.device = DevicePort(device)
        val context: Context = this.context
        // On API level 29 and above, a permission request is made for the device before its serial
        // number is read.
        if (Build.VERSION.SDK_INT >= 29) {
            UsbPermissionHelper(context).requestUsbPermission(device)
        }
        val serialNumber = Messages.serialNumberOf(device)
        if (serialNumber != null) {
            settings.identifier = serialNumber
            information.detail.serialNumber = serialNumber
        } else {
            // Without a serial number, the identifier falls back to the device's system name, so a
            // value is always set.
            settings.identifier = device.deviceName
        }
        val productName = device.productName
        // A missing product name is still looked up rather than skipped, so modelInfo is always
        // assigned.
        val model = (EventBus.findModel(productName ?: "").also { information.modelInfo = it }).model
        information.model = model
        information.emulation = EventBus.emulationOf(model)
        val manager = PrinterManager(settings, context)
        manager.printerInfo = information
        return manager
    }

    /**
     * A bonded Bluetooth device, identified by the address that BluetoothTransport.connect resolves
     * it by; its model is looked up by the device name (slot 4, the Bluetooth names).
     */
    fun createBluetoothResult(device: BluetoothDevice): PrinterManager {
        val settings = ConnectionSettings(InterfaceType.Bluetooth, TypeUtils.formatMac(device.address ?: ""))
        val information = PrinterInfo()
        val model = (ModelLookup.match(device.name ?: "", 4).also { information.modelInfo = it }).model
        information.model = model
        information.emulation = EventBus.emulationOf(model)
        val manager = PrinterManager(settings, this.context)
        manager.printerInfo = information
        return manager
    }

    /**
     * A printer found by the LAN search, identified by its IPv4 address; its model is looked up by
     * the search name it reports.
     */
    fun createLanResult(address: DeviceAddress): PrinterManager {
        val settings = ConnectionSettings(InterfaceType.Lan, null, 6)
        // A LAN printer's identifier is its IP address; its model is looked up from the address's
        // manufacturer field.
        settings.identifier = address.ipAddress
        val information = PrinterInfo()
        val model = (EventBus.lookup(address.manufacturer ?: "").also { information.modelInfo = it }).model
        information.model = model
        information.emulation = EventBus.emulationOf(model)
        val manager = PrinterManager(settings, this.context)
        manager.printerInfo = information
        return manager
    }

    companion object {
        @JvmField
        val channel = ConnectionManager(13)
    }
}
