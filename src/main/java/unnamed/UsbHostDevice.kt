/*
 * Drives a USB printer through Android's host API. connect picks the attached device whose serial
 * or name equals the identifier. open asks permission, claims interface 0, keeps its bulk
 * endpoints and, given an input one, starts a daemon thread that fills buffer. write goes to the
 * output endpoint and reads come from buffer, so calls need connect, then open, before write.
 */
package unnamed

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import android.hardware.usb.UsbRequest
import android.util.Range
import com.starmicronics.stario10.InterfaceType
import java.nio.ByteBuffer
import kotlin.concurrent.thread

/**
 * A printer attached as a USB host device, found by its serial number or device name and driven
 * through the bulk endpoints of its first interface. A reader thread collects what the printer
 * sends, one packet a request.
 */
class UsbHostDevice(@JvmField val context: Context, identifier: String) : AbstractDevice(identifier) {
    @JvmField var device: UsbDevice? = null
    @JvmField var connection: UsbDeviceConnection? = null
    private var output: UsbEndpoint? = null
    private var input: UsbEndpoint? = null
    @JvmField val buffer = ReceiveBuffer()

    private fun manager() = context.getSystemService(Context.USB_SERVICE) as UsbManager?

    override fun getInterfaceType() = InterfaceType.Usb

    override fun checkAvailable() {
        if (manager() == null) {
            val error = PrinterUnavailableException("USB unavailable.")
            error.errorCode = PrinterError.UsbUnavailable
            throw error
        }
    }

    override fun connect(timeout: Int) {
        if (device != null) return
        for (candidate in manager()!!.deviceList.values) {
            // A SecurityException while reading the serial leaves only the device name to match.
            val serial = try { Messages.serialNumberOf(candidate) } catch (e: SecurityException) { null }
            if (identifier == serial || identifier == candidate.deviceName) {
                device = candidate
                return
            }
        }
        throw DeviceNotFoundException("Device not found.")
    }

    override fun open(timeout: Int) {
        val usbDevice = device ?: throw DeviceException("Open failed.")
        UsbPermissionHelper(context).requestUsbPermission(usbDevice)
        val opened = manager()?.openDevice(usbDevice)
        if (opened == null || usbDevice.interfaceCount == 0) throw DeviceException("Open failed.")
        val usbInterface = usbDevice.getInterface(0)
        opened.claimInterface(usbInterface, true)
        for (i in 0 until usbInterface.endpointCount) {
            val endpoint = usbInterface.getEndpoint(i)
            if (endpoint.type != UsbConstants.USB_ENDPOINT_XFER_BULK) continue
            // Each bulk endpoint overwrites the previous one of its direction, so the last of each
            // wins, and any endpoint that is not out counts as input.
            if (endpoint.direction == UsbConstants.USB_DIR_OUT) output = endpoint else input = endpoint
        }
        connection = opened
        // With no bulk input endpoint, no reader thread starts.
        val endpoint = input ?: return
        val request = UsbRequest()
        request.initialize(opened, endpoint)
        thread(isDaemon = true) {
            val packet = ByteBuffer.allocate(endpoint.maxPacketSize)
            // The loop ends once close replaces connection, a queue fails, or requestWait returns
            // another request. Only the bytes up to the packet's position are appended.
            while (connection === opened && request.queue(packet) && opened.requestWait() === request) {
                buffer.append(ByteUtils.toList(packet.array().copyOf(packet.position())))
                packet.clear()
            }
        }
    }

    override fun isOpen() = connection != null

    override fun write(timeout: Int, data: List<*>) {
        val out = connection ?: throw DeviceException(PacketBuilder.notOpenMessage())
        val bytes = ByteListUtils.toByteArray(data)
        var offset = 0
        while (offset < bytes.size) {
            // Sends at most 1024 bytes a transfer and resumes after short sends: 2500 bytes, fully
            // accepted, go as 1024, 1024 and 452.
            val sent = out.bulkTransfer(output, bytes, offset, minOf(1024, bytes.size - offset), timeout)
            // Zero or negative counts, timeouts included, fail the whole write.
            if (sent <= 0) throw DeviceException("Write failed.")
            offset += sent
        }
    }

    override fun readResponse(): List<*> = buffer.contents()

    override fun readRange(range: Range<*>): List<*> = buffer.readRange(range)

    override fun readBytes(maxBytes: Int): List<*> = buffer.drain(maxBytes)

    override fun close() {
        connection?.close()
        // The reader loop checks connection before each request, so nulling it ends that loop.
        // device stays set, so a later connect returns at once.
        connection = null
        buffer.clear()
    }

    override fun getIdentifiers(): ArrayList<*> {
        val list = arrayListOf<Any?>(identifier)
        // The device name is added only after connect has found the device.
        device?.let { list.add(it.deviceName) }
        return list
    }
}
