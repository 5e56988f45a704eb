/*
 * Moves bytes over a USB accessory's file descriptor: writes go straight to an output stream,
 * while a daemon thread appends incoming chunks to a ReceiveBuffer that the read methods of
 * AbstractDevice drain. accessory must be set before open is called.
 */
package unnamed

import android.content.Context
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.ParcelFileDescriptor
import android.util.Range
import com.starmicronics.stario10.InterfaceType
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.concurrent.thread

/**
 * A printer attached as a USB accessory. A reader thread collects what the printer sends.
 */
class AoaDevice(@JvmField val context: Context, identifier: String) : AbstractDevice(identifier) {
    @JvmField var accessory: UsbAccessory? = null
    @JvmField var descriptor: ParcelFileDescriptor? = null
    private var output: FileOutputStream? = null
    @JvmField val buffer = ReceiveBuffer()

    override fun getInterfaceType() = InterfaceType.Usb

    override fun open(timeout: Int) {
        val usbAccessory = accessory ?: throw DeviceException("Open failed.")
        // Permission is requested before opening; a missing UsbManager or a null from
        // openAccessory both end as Open failed.
        UsbPermissionHelper(context).requestUsbPermission(usbAccessory)
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
        val opened = manager?.openAccessory(usbAccessory) ?: throw DeviceException("Open failed.")
        descriptor = opened
        output = FileOutputStream(opened.fileDescriptor)
        val input = FileInputStream(opened.fileDescriptor)
        thread(isDaemon = true) {
            val chunk = ByteArray(1024)
            try {
                // The reader runs only while descriptor still refers to this opening, so close or
                // a later open ends it; end of stream or any read error stops it silently.
                while (descriptor === opened) {
                    val length = input.read(chunk)
                    if (length < 0) break
                    // Only the bytes actually read are appended, e.g. a 300-byte read adds 300
                    // entries, not 1024.
                    buffer.append(ByteUtils.toList(chunk.copyOf(length)))
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun isOpen() = descriptor != null

    override fun write(timeout: Int, data: List<*>) {
        val out = output ?: throw DeviceException(PacketBuilder.notOpenMessage())
        try {
            out.write(ByteListUtils.toByteArray(data))
            out.flush()
        } catch (e: Exception) {
            throw DeviceException("Write failed.")
        }
    }

    override fun readResponse(): List<*> = buffer.contents()

    override fun readRange(range: Range<*>): List<*> = buffer.readRange(range)

    override fun readBytes(maxBytes: Int): List<*> = buffer.drain(maxBytes)

    override fun close() {
        val opened = descriptor
        // Fields are cleared before the descriptor is closed, so the reader loop sees the change
        // and later writes fail with the not-open message.
        descriptor = null
        output = null
        try {
            opened?.close()
        } catch (e: Exception) {
        }
        buffer.clear()
    }

    override fun getIdentifiers(): ArrayList<*> = arrayListOf(identifier, accessory?.serial)
}
