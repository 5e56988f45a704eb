/*
 * Bridges Flutter host calls to a Star printer, and onAttachedToEngine must run first because it
 * fills the lateinit fields and registers this object as the host handler. startDiscovery searches
 * the chosen interfaces and keeps the manager of the last printer found in printerManager.
 * printImage and sendTestPrint build a nested command map (root, Document, Printer, then actions),
 * queue it on that manager and wait for it in pluginScope. Outcomes reach Flutter as log messages
 * through flutterApi, besides printImage's Boolean. onDetachedFromEngine unregisters, stops
 * discovery, closes the manager and cancels the scope.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Base64

import com.starmicronics.stario10.InterfaceType
import com.starmicronics.stario10.StarDeviceDiscoveryManager
import com.starmicronics.stario10.StarDeviceDiscoveryManagerFactory
import com.starmicronics.stario10.StarPrinter

import unnamed.FlutterPlugin

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.util.ArrayList

class StarPrinterPlugin: FlutterPlugin, StarPrinterHostApi {
    /**
     * Set only in onAttachedToEngine; any host call that reads them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messenger: PigeonMessenger
    private lateinit var context: Context
    private lateinit var flutterApi: StarFlutterApi

    /**
     * Replaced on each startDiscovery call, after the previous manager has been stopped.
     */
    private var discoveryManager: StarDeviceDiscoveryManager? = null
    /**
     * Null until a printer is found; while null, print requests queue nothing.
     */
    private var printerManager: PrinterManager? = null
    /**
     * A SupervisorJob, so one failed print coroutine does not cancel the others; cancelling it on
     * detach ends the whole scope.
     */
    private val initJob = SupervisorJob()
    // A failed print is logged and leaves the scope running.
    private val pluginScope = CoroutineScope(Dispatchers.IO + initJob + CoroutineExceptionHandler { _, e ->
        mainHandler.post { flutterApi.onLog("Print error: ${e.message}") { } }
    })
    /**
     * The scope's error handler reads this field only when a failure occurs, by which time it is
     * set even though it is declared later.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        messenger = binding.binaryMessenger
        StarPrinterHostApi.setUp(messenger, this)
        flutterApi = StarFlutterApi(messenger)
    }

    /**
     * Passing null unregisters this object as the host handler before the printer resources are
     * released.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        StarPrinterHostApi.setUp(messenger, null)
        discoveryManager?.stopDiscovery()
        // Started atomically, so the cancel below cannot drop the close before it runs.
        pluginScope.launch(start = CoroutineStart.ATOMIC) {
            printerManager?.close()
        }
        // Cancels every running coroutine of pluginScope, including print waits still pending;
        // coroutines launched in it later are cancelled at once.
        initJob.cancel()
    }

    override fun startDiscovery(request: DiscoveryRequest) {
        try {
            discoveryManager?.stopDiscovery()

            // Unmapped types are dropped, so [LAN, USB] becomes [Lan, Usb]. Only a null list falls
            // back to all three; an empty list stays empty.
            val interfaces = request.interfaces?.mapNotNull {
                when (it) {
                    ConnectionType.LAN -> InterfaceType.Lan
                    ConnectionType.BLUETOOTH -> InterfaceType.Bluetooth
                    ConnectionType.USB -> InterfaceType.Usb
                    else -> null
                }
            } ?: listOf(InterfaceType.Lan, InterfaceType.Bluetooth, InterfaceType.Usb)

            flutterApi.onLog("Starting discovery for interfaces: $interfaces") { }

            discoveryManager = StarDeviceDiscoveryManagerFactory.create(interfaces, context).apply {
                // Uses the request timeout when given, and 8000 otherwise.
                discoveryTime = request.timeout?.toInt() ?: 8000
                callback = object : StarDeviceDiscoveryManager.Callback {
                    override fun onPrinterFound(printer: StarPrinter) {
                        // The replaced manager may hold the same printer open, which would keep
                        // the new one from opening it; it closes behind the prints queued on it.
                        printerManager?.let { old -> old.scope.launch { old.close() } }
                        // The last printer found wins; prints already queued stay on the old
                        // manager.
                        printerManager = printer.manager
                        mainHandler.post {
                            flutterApi.onLog("Found printer: ${printer.information?.model?.name}") { }
                        }
                    }

                    override fun onDiscoveryFinished() {
                        mainHandler.post {
                            flutterApi.onLog("Discovery completed") { }
                        }
                    }
                }
            }

            // The time and callback are set in apply before this call, so every result from the
            // search reaches the callback.
            discoveryManager?.startDiscovery()
        } catch (e: Exception) {
            flutterApi.onLog("Discovery error: ${e.message}") { }
        }
    }

    /**
     * Still logs "Discovery stopped" when no discovery was ever started.
     */
    override fun stopDiscovery() {
        try {
            discoveryManager?.stopDiscovery()
            flutterApi.onLog("Discovery stopped") { }
        } catch (e: Exception) {
            flutterApi.onLog("Stop discovery error: ${e.message}") { }
        }
    }

    /**
     * Returns false only for missing, empty or undecodable data. True means the job was handed on,
     * even with no printer manager; print failures surface later, only through the scope's log
     * handler.
     */
    override fun printImage(image: ImageRequest): Boolean {
        // A null payload is treated the same as an empty one.
        val imageData = image.data ?: ByteArray(0)
        if (imageData.isEmpty()) {
            flutterApi.onLog("No image data provided") { }
            return false
        }

        // decodeByteArray yields null for data it cannot decode, and run then returns false from
        // printImage.
        val bitmap: Bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size) ?: run {
            flutterApi.onLog("Failed to decode image") { }
            return false
        }

        val builder = CommandBuilder(1)
        val document = mutableMapOf<String, Any?>(
            "category" to "Document",
            "contents" to ArrayList<Any?>()
        )
        val printer = mutableMapOf<String, Any?>(
            "category" to "Printer",
            "parameters" to ArrayList<Any?>(),
            "contents" to ArrayList<Any?>()
        )

        // The lookup key is fixed, so the alignment is always "Center".
        val alignment = mapOf(
            TextAlignment.Left to "Left",
            TextAlignment.Center to "Center",
            TextAlignment.Right to "Right"
        )[TextAlignment.Center]!!
        (printer["contents"] as MutableList<Any?>).add(
            mutableMapOf(
                "method" to "Style.Alignment",
                "parameter" to mutableMapOf("position" to alignment)
            )
        )

        // Defaults to 576 when absent. A width of 0 or less skips the image, but the alignment and
        // cut are still sent.
        val width = image.width?.toInt() ?: 576
        // Source as Base64 of the 1-bit image, then its width and height
        val imageParameter = if (width > 0) {
            // Keeps the aspect ratio: a 1152×400 bitmap at width 576 gives a factor of 0.5 and a
            // height of 200, with toInt truncating fractions.
            val scaleFactor = width.toDouble() / bitmap.width
            val sourceHeight = bitmap.height
            val targetWidth = width
            val targetHeight = (sourceHeight * scaleFactor).toInt()

            // With filter false the scaling uses nearest-neighbour sampling, keeping edges hard
            // for the later 1-bit threshold.
            val scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false)

            // The printer needs a width that is a multiple of 8
            val paddedWidth = if (targetWidth % 8 != 0) {
                // For example, 570 % 8 = 2, so the width becomes 570 + 6 = 576.
                targetWidth + (8 - (targetWidth % 8))
            } else {
                targetWidth
            }

            val scaledBitmap = if (paddedWidth != targetWidth) {
                // The new bitmap starts fully transparent, so the extra columns have alpha 0 and
                // the packer turns them white, which is not printed.
                val padded = Bitmap.createBitmap(paddedWidth, targetHeight, Bitmap.Config.ARGB_8888)
                Canvas(padded).drawBitmap(scaled, 0f, 0f, null)
                padded
            } else {
                scaled
            }

            // Because paddedWidth is a multiple of 8, each row fills whole bytes: 576×200 pixels
            // pack into 14400 bytes.
            val byteArray = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true).getBrightnessBitmapToByteArray()
            // NO_WRAP keeps the Base64 text on one line, with no newline characters inside the
            // command data.
            val base64Data = Base64.encodeToString(byteArray, Base64.NO_WRAP)

            // Reports the padded width, not the requested one, so it matches the bytes per row.
            Triple(base64Data, paddedWidth, targetHeight)
        } else {
            null
        }

        if (imageParameter != null) {
            (printer["contents"] as MutableList<Any?>).add(
                mutableMapOf(
                    "method" to "Action.Print.Image",
                    "parameter" to mutableMapOf(
                        "source" to imageParameter.first,
                        "width" to imageParameter.second,
                        "height" to imageParameter.third
                    )
                )
            )
        }

        // The lookup key is fixed, so every image job ends with a "Partial" cut.
        val cutType = mapOf(
            CutMode.Full to "Full",
            CutMode.Partial to "Partial",
            CutMode.FullDirect to "FullDirect",
            CutMode.PartialDirect to "PartialDirect",
            CutMode.TearOff to "TearOff"
        )[CutMode.Partial]!!
        (printer["contents"] as MutableList<Any?>).add(
            mutableMapOf(
                "method" to "Action.Cut",
                "parameter" to mutableMapOf("type" to cutType)
            )
        )

        (document["contents"] as MutableList<Any?>).add(printer.toMap())
        (builder.root["contents"] as MutableList<Any?>).add(document)

        // Queued on the printer manager at once, so that its prints run in the order they were
        // asked for; the IO scope waits for it and logs a failure. Nothing is done if no printer
        // manager is set.
        val printing = printerManager?.printAsync(builder.commands)
        // Launched even when printing is null; that coroutine then ends at once.
        pluginScope.launch {
            printing?.await()
        }
        return true
    }

    // Packs the bitmap into one bit per pixel, a set bit being a dark pixel
    private fun Bitmap.getBrightnessBitmapToByteArray(): ByteArray {
        val width = this.width
        val height = this.height
        val pixels = IntArray(width * height)
        // Fills pixels row by row with stride width, so pixel (x, y) sits at index y*width + x as
        // an ARGB int.
        this.getPixels(pixels, 0, width, 0, 0, width, height)

        val bwPixels = IntArray(pixels.size)

        pixels.forEachIndexed { index, pixel ->
            val alpha = (pixel shr 24) and 0xFF
            val red = (pixel shr 16) and 0xFF
            val green = (pixel shr 8) and 0xFF
            val blue = pixel and 0xFF

            // The threshold scales with alpha: an opaque pixel is white when r+g+b ≥ 381, so grey
            // 127 (sum 381) is white and grey 126 (sum 378) is black. An alpha of 0 gives a
            // threshold of 0, so it is always white.
            val brightness = (alpha / 255.0) * 127 * 3
            val value = (red + green + blue).toDouble()

            bwPixels[index] = if (brightness <= value) Color.WHITE else Color.BLACK
        }

        // Integer division, so at most 7 leftover pixels would get no byte; padded widths leave
        // none.
        val byteArray = ByteArray(pixels.size / 8)
        var byteIndex = 0
        var bitIndex = 0
        var currentByte = 0

        // Packs the most significant bit first: the pixels black, six white, black become
        // 0b10000001, stored as the byte -127.
        for (i in pixels.indices) {
            bitIndex++
            currentByte = currentByte shl 1
            if (bwPixels[i] == Color.BLACK) {
                currentByte = currentByte or 1
            }
            if (bitIndex == 8) {
                // currentByte holds at most 8 bits here, since it is reset after every eighth
                // shift, so toByte loses nothing.
                byteArray[byteIndex++] = currentByte.toByte()
                bitIndex = 0
                currentByte = 0
            }
        }

        return byteArray
    }

    /**
     * Queues a text job with no return value, so the caller gets no sign of whether a printer
     * manager exists.
     */
    override fun sendTestPrint() {
        val builder = CommandBuilder(1)
        val document = mutableMapOf<String, Any?>(
            "category" to "Document",
            "contents" to ArrayList<Any?>()
        )
        val printer = mutableMapOf<String, Any?>(
            "category" to "Printer",
            "parameters" to ArrayList<Any?>(),
            "contents" to ArrayList<Any?>()
        )

        // Escape the text for the command data
        var textData = "\n".replace("\\", "\\\\")
        // Backslashes are escaped before this loop, so the backslashes it adds are not doubled;
        // the single "\n" becomes the two characters backslash and n.
        for (lineBreak in arrayOf("\n", "\r\n", "\r")) {
            textData = textData.replace(lineBreak, "\\n")
        }
        // Quotes and tabs are escaped last; the test text has neither, so content stays as
        // backslash and n.
        val content = textData.replace("\"", "\\\"").replace("\t", "\\t")

        (printer["contents"] as MutableList<Any?>).add(
            mutableMapOf(
                "method" to "Action.Print.Text",
                "parameter" to mutableMapOf("content" to content)
            )
        )

        (document["contents"] as MutableList<Any?>).add(printer.toMap())
        (builder.root["contents"] as MutableList<Any?>).add(document)

        // Queued right away, as in printImage, so test prints keep their order with image prints
        // on the same manager.
        val printing = printerManager?.printAsync(builder.commands)
        pluginScope.launch {
            printing?.await()
        }
    }
}
