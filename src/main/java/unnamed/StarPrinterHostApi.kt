package unnamed

import android.util.Log

/**
 * The calls the Dart side makes on the plugin, one channel per method. Each message is the list of
 * the call's arguments; the reply is [result], or [code, message, details] when the call throws.
 */
interface StarPrinterHostApi {
    fun startDiscovery(request: DiscoveryRequest)
    fun stopDiscovery()
    fun printImage(image: ImageRequest): Boolean
    fun sendTestPrint()

    companion object {
        private const val PREFIX = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarPrinterHostApi."

        /**
         * Registers api's handlers on messenger, or clears them when api is null.
         */
        @JvmStatic
        fun setUp(messenger: PigeonMessenger, api: StarPrinterHostApi?) {
            handle(messenger, "startDiscovery", api) { api!!.startDiscovery(it!![0] as DiscoveryRequest) }
            handle(messenger, "stopDiscovery", api) { api!!.stopDiscovery() }
            handle(messenger, "printImage", api) { api!!.printImage(it!![0] as ImageRequest) }
            handle(messenger, "sendTestPrint", api) { api!!.sendTestPrint() }
        }

        private fun handle(messenger: PigeonMessenger, method: String, api: StarPrinterHostApi?, call: (List<Any?>?) -> Any?) {
            val channel = MessageChannel(messenger, PREFIX + method, StarFlutterApi.codec.value as ChannelCodec, 2)
            if (api == null) {
                channel.setMessageHandler(null)
                return
            }
            channel.setMessageHandler { message, reply ->
                val wrapped: List<Any?> = try {
                    listOf(call(message as List<Any?>?).takeUnless { it == Unit })
                } catch (e: Throwable) {
                    wrapError(e)
                }
                reply.discardGeneration(wrapped)
            }
        }

        private fun wrapError(e: Throwable): List<Any?> = if (e is FlutterError) {
            listOf(e.code, e.message, e.details)
        } else {
            listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
        }
    }
}
