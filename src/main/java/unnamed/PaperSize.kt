/*
 * Opens printer devices and wires them to series-specific connections and packet builders. It also
 * polls devices for replies, renders values as text for logging, computes IPv4 broadcast addresses
 * and expands type aliases into substituted types. Opening a device runs in a fixed order: it
 * picks a transport from the interface type, waits on a background scan task, then initializes the
 * device with whatever time remains. Open devices live in the shared ConnectionRegistry and are
 * removed under its lock. Alias expansion recurses between expandArgument, expandAlias and
 * substituteArguments, each step carrying a depth counter that is capped at 100.
 */
package unnamed

import android.content.Context
import com.starmicronics.stario10.InterfaceType
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.util.Locale
import java.util.regex.Pattern

/**
 * The kind value is read only by toString in this class. The instance methods do not depend on it,
 * so any instance behaves the same for device, string and type work.
 */
class PaperSize(@JvmField val kind: Int) : ServiceHandler {

    companion object {
        /**
         * A shared, mutable and nullable instance, created with kind 0.
         */
        @JvmField
        var instance: PaperSize? = PaperSize(0)

        /**
         * Starts discovery on the background dispatcher and returns at once, before any result
         * exists. Each call gets a fresh WaitFlag in the combined context, and signalName is
         * handed to DeviceTask unchanged. findDevice passes a dotted IPv4 address here, or null.
         */
        @JvmStatic
        fun startDiscovery(callback: DiscoveryCallback, timerHolder: TimerHolder, signalName: String?) {
            Launcher.launch(Launcher.scopeOf(Launcher.combine(DispatcherPool.background, WaitFlag())), DeviceTask(timerHolder, callback, signalName, null))
        }

        /**
         * Blocks the calling thread until the device is scanned and initialized, and spends a
         * single timeout budget across both phases. For example, with timeout 5000 and 1200 ms
         * spent scanning, initialize receives 3800. An unsupported interface is reported to the
         * reporter with code 3 or 4 before the exception is thrown.
         */
        @JvmStatic
        fun openDevice(type: InterfaceType, identifier: String, timeout: Int, context: Context): AbstractDevice {

            val stopwatch = Stopwatch()

            stopwatch.start()

            val source = SharedInstances.deviceFactory

            // The outer mode decides which transports exist. Mode 1 accepts only interface code 1,
            // which becomes a context-based connection. Any other mode maps code 2 to Bluetooth, 3
            // to a socket and 4 to USB.
            val device: AbstractDevice = when (PortTypeMap.modes[RegexUtils.ordinalOf(1)]) {

                1 -> when (PortTypeMap.interfaceTypes[type.ordinal]) {
                    1 -> ContextConnection(context, identifier)
                    else -> {
                        val error = DeviceException("Not supported interface.")
                        EventHub.reporterFor(source).report(InterfaceErrorEvent(error, 3))
                        throw error
                    }
                }

                else -> when (PortTypeMap.interfaceTypes[type.ordinal]) {

                    2 -> BluetoothTransport(identifier)

                    // The socket always targets port 9100, whatever identifier is given.
                    3 -> SocketDevice(identifier, 9100)

                    4 -> {

                        val usbAccessory = UsbUtils.findAccessory(context, identifier)

                        // An attached accessory is opened in accessory mode, otherwise as a host device
                        if (usbAccessory != null) {
                            AoaDevice(context, identifier).apply {
                                accessory = usbAccessory
                            }
                        } else {
                            UsbHostDevice(context, identifier)
                        }
                    }

                    else -> {
                        val error = DeviceException("Not supported interface.")
                        EventHub.reporterFor(source).report(InterfaceErrorEvent(error, 4))
                        throw error
                    }
                }
            }

            val holder = ResultHolder()
            val flag = WaitFlag()

            // The scan continuation shares the stopwatch, the holder and the flag with this
            // thread. Its error, if any, comes back through holder.value.
            Launcher.launch(
                Launcher.scopeOf(
                    Launcher.combine(
                        DispatcherPool.background,
                        flag
                    )
                ),
                DeviceScanContinuation(
                    device,
                    timeout,
                    stopwatch,
                    holder,
                    flag,
                    null
                )
            )

            // Busy-waits in 10 ms steps until the scan flag stops running. No separate deadline
            // applies here.
            while (flag.isRunning()) {
                Thread.sleep(10L)
            }

            // A failure recorded by the scan task is rethrown on the caller's thread. The cast
            // assumes the stored value is an Exception.
            if (holder.value != null) {
                throw holder.value as Exception
            }

            // If the scan used up the whole budget, remaining can be zero or negative, and
            // initialize receives that value.
            try {
                val remaining = timeout - stopwatch.elapsedMillis().toInt()
                device.initialize(remaining)
            } catch (e: Exception) {
                // A device that fails to initialize is removed from the shared registry before the
                // error propagates.
                unregister(device)
                throw e
            }

            return device
        }


        /**
         * Uses reflection to read only the fields declared directly on the object's class,
         * skipping static ones. Inherited fields are not included. Keys are field names in the
         * order the JVM returns them.
         */
        @JvmStatic
        fun fieldsToMap(any: Any): LinkedHashMap<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            for (field in any.javaClass.declaredFields) {
                if (!Modifier.isStatic(field.modifiers)) {
                    // Private fields need access enabled before get can read them.
                    field.isAccessible = true
                    map[field.name] = field.get(any)
                }
            }
            return map
        }

        /**
         * Removes the device from ConnectionRegistry while holding its lock. The finally block
         * releases the lock even if remove throws.
         */
        @JvmStatic
        fun unregister(device: AbstractDevice) {

            val devices = ConnectionRegistry.devices
            val lock = ConnectionRegistry.lock

            lock.lock()
            try {
                devices.remove(device)
            } finally {
                lock.unlock()
            }
        }


        /**
         * Returns true when a registered device with the same interface type shares at least one
         * non-null address with the given device. Devices with no addresses never match. If the
         * given device is itself registered, it matches its own entry.
         */
        @JvmStatic
        fun isAlreadyOpen(device: AbstractDevice): Boolean {

            val iterator = ConnectionRegistry.devices.iterator()

            while (iterator.hasNext()) {

                val other = iterator.next()

                if (other.interfaceType() == device.interfaceType()) {
                    val otherAddresses = other.addresses()

                    if (otherAddresses.isNotEmpty()) {
                        for (address in otherAddresses) {
                            if (address != null && device.addresses().contains(address)) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
    }


    /**
     * Builds an instance of kind 1 whatever settings are passed.
     */
    constructor(settings: ConnectionSettings) : this(1)

    /**
     * Chooses a packet builder by printer series code. Codes 1 to 4 get a PrinterWaiter carrying
     * the model's option flag. Codes 5 and 6 get a PrinterOperation with mode 0 or 1. Any other
     * code reports code 14 and throws.
     */
    fun createBuilder(connection: PrinterConnection, model: PrinterModelId): PacketBuilder {
        return when (BuilderSwitchMap.printerSeries[connection.series.ordinal]) {
            1, 2, 3, 4 -> {
                val option = EventHub.hasOption(model)
                // validate runs before any builder is constructed, so an exception here leaves no
                // builder behind.
                EventHub.validate(model)
                PrinterWaiter(connection, option)
            }

            5 -> {
                EventHub.hasOption(model)
                EventHub.validate(model)
                PrinterOperation(connection, 0)
            }

            6 -> {
                EventHub.hasOption(model)
                EventHub.validate(model)
                PrinterOperation(connection, 1)
            }

            else -> {
                val error = DeviceException(PacketBuilder.unsupportedMessage())
                EventHub.reporterFor(this).report(ExceptionListDeserializer(error, 14))
                throw error
            }
        }
    }

    /**
     * Pairs the opened device with a connection class, based on its interface type and the series
     * code. The casts assume the device class matches its interface type, for example a socket
     * device for LAN; a mismatch ends in ClassCastException. Unsupported combinations report codes
     * 20 to 23.
     */
    fun createConnection(device: AbstractDevice, series: PrinterSeries, model: PrinterModelId): PrinterConnection {
        val connection = when (device.interfaceType()) {

            InterfaceType.Lan -> when (ConnectionSwitchMap.printerSeries[series.ordinal]) {

                1, 2, 3, 4 -> {
                    // A model with no settings entry falls back to lanMode false.
                    val settings = EventHub.modelSettings()[model] as PrinterSettings?
                    LanConnection(device as SocketDevice, if (settings != null) settings.lanMode else false)
                }

                5 -> SessionFetcher(device as SocketDevice)

                else -> {
                    val error = DeviceException(PacketBuilder.unsupportedMessage())
                    EventHub.reporterFor(this).report(ExceptionListDeserializer(error, 20))
                    throw error
                }
            }

            InterfaceType.Bluetooth -> when (ConnectionSwitchMap.printerSeries[series.ordinal]) {
                // Bluetooth connections differ only in their mode argument: series 1 to 4 use 2,
                // series 5 uses 0 and series 6 uses 1.
                1, 2, 3, 4 -> BluetoothConnection(device as BluetoothTransport, 2)
                5 -> BluetoothConnection(device as BluetoothTransport, 0)
                6 -> BluetoothConnection(device as BluetoothTransport, 1)
                else -> {
                    val error = DeviceException(PacketBuilder.unsupportedMessage())
                    EventHub.reporterFor(this).report(ExceptionListDeserializer(error, 21))
                    throw error
                }
            }

            // An accessory-mode device always gets UsbConnection mode 2, whatever the series. Only
            // host-mode devices look at the series.
            InterfaceType.Usb -> when (device) {

                is AoaDevice -> UsbConnection(device, 2)

                else -> when (ConnectionSwitchMap.printerSeries[series.ordinal]) {

                    1, 2, 3, 4 -> {

                        // When usbMode is true, a host device is opened as a stream connection.
                        // When it is false or missing, it gets UsbConnection mode 1.
                        val settings = EventHub.modelSettings()[model] as PrinterSettings?
                        val streamMode = if (settings != null) settings.usbMode else false

                        when (streamMode) {
                            true -> UsbStreamConnection(device as UsbHostDevice)
                            false -> UsbConnection(device as UsbHostDevice, 1)
                        }
                    }

                    5 -> UsbConnection(device as UsbHostDevice, 0)

                    else ->{
                        val error = DeviceException(PacketBuilder.unsupportedMessage())
                        EventHub.reporterFor(this).report(ExceptionListDeserializer(error, 22))
                        throw error
                    }

                }

            }

            else ->{
                val error = DeviceException(PacketBuilder.unsupportedMessage())
                EventHub.reporterFor(this).report(ExceptionListDeserializer(error, 23))
                throw error
            }
        }

        // The series is stored on the connection only after construction succeeds.
        connection.series = series
        return connection

    }

    /**
     * Blocks until discovery finishes, then returns the match or throws DeviceNotFoundException
     * after reporting code 3. The timer is created with 4 and given the timeout before discovery
     * starts.
     */
    fun findDevice(address: String, timeout: Int): DeviceAddress {
        val finished = CompletionFlag()
        val holder = ResultHolder()
        val timer = TimerHolder(4)

        timer.setTimeout(timeout)


        val addressIpv4 = Pattern.compile(
            "^(([1-9]?[0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])[.]){3}([1-9]?[0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$"
        ).matcher(address).matches()

        val parsedIp = if (addressIpv4) address else null


        // A MAC in any of the accepted forms is reduced to bare uppercase hex. For example,
        // "00:1a-2B:3c:4d:5E" becomes "001A2B3C4D5E". Any other input is passed on unchanged.
        val parsedMac =
            if (RegexUtils.matches("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$", address))
                TextHelpers.replace(TextHelpers.replace(address, ":", ""), "-", "").uppercase(Locale.ROOT)
            else
                address

        startDiscovery(AddressMatcher(address, parsedMac, holder, timer, finished), timer, parsedIp)

        // Polls every 10 ms until the completion flag reports done. No timeout is checked in this
        // loop.
        while (!finished.done) {
            Thread.sleep(10L)
        }

        val result = holder.value as DeviceAddress?
        if (result == null) {
            val error = DeviceNotFoundException("Device not found.")
            EventHub.reporterFor(this).report(DeviceErrorEvent(error, 3))
            throw error
        }
        return result
    }


    /**
     * Both inputs must be dotted IPv4 strings; otherwise the method reports code 13 and throws.
     */
    fun broadcastAddress(address: String, networkMask: String): String? {
        if (!RegexUtils.matches("^(([1-9]?[0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])[.]){3}([1-9]?[0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$", address)
            || !RegexUtils.matches("^(([1-9]?[0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])[.]){3}([1-9]?[0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$", networkMask)) {
            val error = DeviceException(PacketBuilder.unsupportedMessage())
            EventHub.reporterFor(this).report(ExceptionListDeserializer(error, 13))
            throw error
        }

        val octets = ByteArray(4)
        val addressOctets = TextHelpers.split(address, '.')
        val maskOctets = TextHelpers.split(networkMask, '.')

        // Each octet keeps the address bits and sets all host bits of the mask
        for (index in 0 until 4) {
            val addressOctet = addressOctets[index].toInt()
            val maskOctet = maskOctets[index].toInt()
            octets[index] = (addressOctet or maskOctet.inv()).toByte()
        }
        return InetAddress.getByAddress(octets).hostAddress
    }

    /**
     * Renders each element through valueToString inside brackets. A separator follows every
     * element except the one whose count equals the size. Three elements give "[a, b, c]" and an
     * empty collection gives "[]".
     */
    fun collectionToString(collection: Collection<*>): String {
        val stringBuilder = StringBuilder().append("[")

        var index = 0
        for (element in collection) {
            ++index
            stringBuilder.append(valueToString(element))
            if (index != collection.size) {
                stringBuilder.append(", ")
            }
        }
        return stringBuilder.append("]").toString()
    }

    /**
     * Renders entries as "key : value", comma-separated, in the map's iteration order. For
     * example, {1=2} gives "[1 : 2]".
     */
    fun mapToString(map: Map<*, *>): String {
        val stringBuilder = StringBuilder().append("[")
        var index = 0
        for ((key, value) in map) {
            stringBuilder.append("" + valueToString(key) + " : " + valueToString(value))
            if (index != map.size - 1) {
                stringBuilder.append(", ")
            }
            index++
        }
        return stringBuilder.append("]").toString()
    }

    /**
     * Optionally sends the protocol's request bytes, then polls the device until the protocol
     * reports a complete reply or failure. Only AbstractDevice and PrinterConnection are handled.
     * Any other value counts as closed and ends in "Open failed.".
     */
    fun awaitResponse(device: Any?, protocol: NodeSource, timeout: Int, shouldWait: Boolean) {

        val stopwatch = Stopwatch()

        stopwatch.start()

        if (shouldWait) {

            val bytes = protocol.getItems()
            // The write gets the timeout minus the time spent since the stopwatch started, which
            // is close to the full timeout at this point.
            val remaining = timeout - stopwatch.elapsedMillis().toInt()
            when (device) {
                is AbstractDevice -> {
                    device.write(remaining, bytes)
                }
                is PrinterConnection -> {
                    device.write(remaining, bytes)
                }
            }
        }


        while (true) {

            val isOpen = when (device) {
                is AbstractDevice -> device.isOpen
                is PrinterConnection -> device.transport().isOpen
                else -> false
            }

            // A device that closes mid-wait leaves the loop and throws "Open failed." with code
            // 18, not a timeout error.
            if (!isOpen) {
                break
            }

            val response =
                when (device) {
                    is AbstractDevice -> device.readResponse()
                    is PrinterConnection -> device.readResponse()
                    else -> EmptyValues.list
                }

            if (response.isNotEmpty()) {

                // The protocol parses each non-empty chunk read. Other status values keep the loop
                // polling.
                val result = protocol.createChild(response.size, response)

                // 2: complete response, 3: malformed response
                when (result.status) {

                    2 -> {
                        val range = result.range
                        when (device) {
                            is AbstractDevice -> {
                                // Only the range chosen by the protocol is handed back to the
                                // device, and the method then returns normally.
                                device.handleResponse(range)
                            }
                            is PrinterConnection -> {
                                device.handleResponse(range)
                            }
                        }
                        return
                    }

                    3 -> {
                        val error = PrinterInitException("Bad response from device.")
                        EventHub.reporterFor(this).report(BadResponseEvent(error, 3))
                        throw error
                    }

                    else -> Unit
                }
            }

            // The deadline is checked after each read attempt, so a reply that arrives within the
            // same pass as expiry is still handled. Timeout reports code 19.
            if (timeout < stopwatch.elapsedMillis()) {
                val error = DeviceException("Request timed out.")
                EventHub.reporterFor(this).report(ErrorMessageSupplier(error, 19))
                throw error
            }

            Thread.sleep(10L)
        }

        val error = DeviceException("Open failed.")
        EventHub.reporterFor(this).report(ErrorMessageSupplier(error, 18))
        throw error

    }

    /**
     * Produces a readable string for logging. Bytes become two uppercase hex digits, so 10 gives
     * "0A" and -1 gives "FF". Primitive and object arrays are converted to lists and rendered like
     * collections, and maps and collections recurse element by element. null falls to toString and
     * yields "null". Any exception during rendering yields "Unknown".
     */
    fun valueToString(obj: Any?): String {
        return try {
            when (obj) {
                is String -> obj
                is Byte -> String.format("%02X", obj)
                is Map<*, *> -> mapToString(obj)
                is Array<*> -> collectionToString(ByteUtils.asList(obj))
                is IntArray -> collectionToString(ByteUtils.asList(obj))
                is DoubleArray -> collectionToString(ByteUtils.asList(obj))
                is FloatArray -> collectionToString(ByteUtils.asList(obj))
                is CharArray -> collectionToString(ByteUtils.asList(obj))
                is BooleanArray -> collectionToString(ByteUtils.asList(obj))
                is LongArray -> collectionToString(ByteUtils.asList(obj))
                is ShortArray -> collectionToString(ByteUtils.asList(obj))
                is ByteArray -> collectionToString(ByteUtils.asList(obj))
                is Collection<*> -> collectionToString(obj)
                else -> obj.toString()
            }
        } catch (unused: Exception) {
            "Unknown"
        }

    }

    /**
     * Gathers the keys of the first set, then looks up each key of the second set. Every element
     * of both sets must be an AnnotationEntry, or the cast throws.
     */
    fun compareAnnotations(annotations: RecordSet, otherAnnotations: RecordSet) {

        val keys = HashSet<Any?>()

        for (annotation in annotations) {

            val key = (annotation as AnnotationEntry).key()

            keys.add(key)
        }

        for (annotation in otherAnnotations) {

            keys.contains((annotation as AnnotationEntry).key())
        }
    }

    /**
     * When the last type parameter is captured, arguments are keyed by each parameter's head in a
     * map. Otherwise parameters and arguments are passed as parallel arrays, matched by position.
     */
    fun createSubstitution(typeHead: TypeHead, list: List<TypeArg>): ArgumentSubstitution {


        val lastParameter = ByteListUtils.peekOrNull(typeHead.parameters())

        if (lastParameter?.isCaptured() == true) {

            val all = typeHead.parameters()

            val heads = ArrayList<Any?>(CollectionHelpers.sizeOrDefault(all))

            for (typeParameter in all) {
                heads.add(typeParameter.typeHead())
            }


            val map = MapHelpers.toMap(ByteListUtils.zip(heads, list))
            return MapSubstitution(1, map)

        } else {

            return IndexedSubstitution(
                typeHead.parameters().toTypedArray(),
                list.toTypedArray(),
                false
            )

        }

    }


    /**
     * Expands the alias's underlying type with the given substitution, then applies the caller's
     * nullability and annotations. The annotations of the use site are merged with those of the
     * expanded type. Error types are returned as they are, before nullability or annotations are
     * applied.
     */
    fun expandAlias(
        expansion: Substitution,
        annotations: RecordSet,
        nullable: Boolean,
        depth: Int,
        attachAbbreviation: Boolean
    ): SimpleKotlinType {


        val descriptor = expansion.descriptor as AliasDescriptor

        // The underlying type is wrapped as an argument with variance 1 and no parameter, so a
        // star result would fail the non-null parameter assertion.
        val expanded = expandArgument(TypeArgImpl(1, descriptor.underlyingType()), expansion, null, depth)

        val expandedType = expanded.type()

        var type = TypeOps.asSimple(expandedType)

        if (EventHub.isErrorType(type)) {
            return type
        }

        expanded.variance()
        compareAnnotations(type.annotations, annotations)
        type = TypeChecks.makeNullable(
            if (!EventHub.isErrorType(type)) TypeOps.replace(
                type,
                null,
                if (EventHub.isErrorType(type)) type.annotations else Launcher.mergeAnnotations(annotations, type.annotations),
                1
            )
            else type, nullable
        )

        // Nested expansions from expandArgument pass false here and attach their own abbreviation
        // afterwards. This keeps the abbreviation from being built twice.
        if (attachAbbreviation) type = UsbUtils.withAbbreviation(
            type,
            UsbUtils.createAbbreviation(
                annotations,
                Constants.defaultAttributes,
                descriptor.head,
                expansion.arguments as List<TypeArg>,
                nullable
            )
        )
        return type

    }


    /**
     * Rewrites one type argument under an alias expansion. A type parameter is replaced by its
     * mapped argument. A nested alias is expanded recursively with its own substitution. Other
     * types have their arguments substituted. Each nested call adds 1 to depth.
     */
    fun expandArgument(
        argument: TypeArg,
        expansion: Substitution,
        parameter: TypeParam?,
        depth: Int
    ): TypeArg {

        val descriptor = expansion.descriptor as AliasDescriptor

        // Bounds the recursion: the first depth that exceeds the limit is 101, and it throws
        // AssertionError naming the alias.
        if (depth > 100) {
            throw AssertionError("Too deep recursion while expanding type alias " + (descriptor as Named).name)
        }


        if (argument.isStar()) {
            // Star arguments need the matching parameter, and the !! throws when none was
            // supplied.
            return TypeChecks.starProjection(parameter!!)
        }


        val argumentType = argument.type()
        val typeHead = argumentType.head()
        val classifier = typeHead.classifier()

        // Only a classifier that is a type parameter can be looked up in the expansion's mapping.
        // Anything else goes down the no-substitution path.
        val substituted = if (classifier is TypeParam) (expansion.mapping as Map<*, *>)[classifier] as TypeArg? else null

        if (substituted == null) {

            val unwrapped = argument.type().unwrap()

            val simpleType = TypeOps.asSimple(unwrapped)

            // Types that are errors, or that contain nothing matched by the alias filter, need no
            // rewriting and are returned unchanged.
            if (EventHub.isErrorType(simpleType) || !TypeChecks.contains(
                    simpleType,
                    Annotations2.aliasFilter,
                    null
                )
            ) {
                return argument
            }

            val innerHead = simpleType.head()
            val innerClassifier = innerHead.classifier()
            val parameterCount = innerHead.parameters().size
            val argumentCount = simpleType.arguments().size

            if (innerClassifier !is TypeParam) {
                if (innerClassifier is AliasDescriptor) {

                    val alias = innerClassifier

                    // A nested alias already present in the expansion chain yields an error-type
                    // argument instead of looping.
                    if (expansion.isRecursive(alias)) {

                        return TypeArgImpl(
                            1,
                            ErrorMessages.errorType("Recursive type alias: ${(alias as Named).name}")
                        )
                    }

                    val arguments = simpleType.arguments()

                    val expandedArguments = ArrayList<TypeArg>(CollectionHelpers.sizeOrDefault(arguments))

                    var index = 0

                    for (item in arguments) {

                        val next = index + 1

                        // The index can only go negative if the counter wraps past Int.MAX_VALUE.
                        if (index < 0) {
                            IndexChecks.throwIndexOverflow()
                            throw NullPointerException()
                        }

                        // Each argument of the nested alias is expanded against the parameter at
                        // the same index in the inner head.
                        expandedArguments.add(expandArgument(item, expansion, innerHead.parameters()[index], depth + 1))

                        index = next

                    }

                    val aliasParameters = alias.head.parameters()

                    val originals = ArrayList<TypeParam>(CollectionHelpers.sizeOrDefault(aliasParameters))

                    for (aliasParameter in aliasParameters) {
                        originals.add(aliasParameter.original())
                    }

                    // Maps the alias's original parameters, by position, to the arguments just
                    // expanded. The new Substitution keeps the current expansion as its parent,
                    // which is what makes the recursion check possible.
                    val mapping = MapHelpers.toMap(
                        ByteListUtils.zip(
                            originals,
                            expandedArguments
                        )
                    )

                    val substitution = Substitution(

                        expansion,
                        alias,
                        expandedArguments,
                        mapping,
                        12
                    )

                    return TypeArgImpl(
                        argument.variance(),
                        UsbUtils.withAbbreviation(
                            expandAlias(
                                substitution,
                                simpleType.annotations,
                                simpleType.isMarkedNullable(),
                                depth + 1,
                                false
                            ), substituteArguments(simpleType, expansion, depth)
                        )
                    )
                }


                // A non-alias class type keeps its head and only has its arguments expanded. The
                // caller's variance is kept.
                val substitutedType = substituteArguments(simpleType, expansion, depth)

                TypeChecker.check(substitutedType)

                var position = 0

                for (item in substitutedType.arguments()) {

                    val next = position + 1
                    if (position < 0) {
                        IndexChecks.throwIndexOverflow()
                        throw NullPointerException()
                    }

                    if (item.isStar()) {
                        position = next
                        continue
                    }

                    val itemType = item.type()

                    if (TypeChecks.contains(itemType, Annotations2.argumentFilter, null)) {
                        position = next
                        continue
                    }

                    val originalArgument = simpleType.arguments()[position]

                    val originalParameter = simpleType.head().parameters()[position]

                    position = next
                }


                return TypeArgImpl(argument.variance(), substitutedType)
            }

            // Reached when the classifier is a type parameter that has no mapping; the argument is
            // returned as it is.
            return argument

        }

        // A parameter substituted by a star becomes a star projection of the given parameter.
        if (substituted.isStar()) {
            return TypeChecks.starProjection(parameter!!)
        }


        val unwrapped = substituted.type().unwrap()

        var variance = substituted.variance()
        // Variance 0 is rejected on both sides with NullPointerException.
        if (variance == 0) {
            throw NullPointerException()
        }

        val argumentVariance = argument.variance()
        if (argumentVariance == 0) {
            throw NullPointerException()
        }

        // When the substituted variance is 1 and the argument's variance is something else, the
        // argument's variance wins. For example, substituted 1 with argument 2 gives 2.
        if (argumentVariance != variance && argumentVariance != 1) {
            if (variance == 1) {
                variance = argumentVariance
            }
        }


        var parameterVariance = parameter?.variance() ?: 0

        if (parameterVariance == 0) {
            parameterVariance = 1
        }

        if (parameterVariance != variance && parameterVariance != 1) {
            if (variance == 1) {
                variance = 1
            }
        }


        this.compareAnnotations(argumentType.annotations, unwrapped.annotations)

        // The result takes its nullability from the use site, not from the substituted argument.
        // The use site's annotations are then merged in, unless the type is an error.
        var result = TypeChecks.makeNullable(
            TypeOps.asSimple(unwrapped),
            argumentType.isMarkedNullable()
        )
        val annotations = argumentType.annotations

        result = if (!EventHub.isErrorType(result)) TypeOps.replace(
            result,
            null,
            if (EventHub.isErrorType(result)) result.annotations else Launcher.mergeAnnotations(
                annotations,
                result.annotations
            ),
            1
        ) else result

        return TypeArgImpl(
            variance, result
        )


    }

    /**
     * Rejects every input, null included.
     */
    fun accepts(sequence: CharSequence?): Boolean {
        return false
    }

    /**
     * Expands each argument of the type against the head's parameter at the same position, at
     * depth plus 1, and rebuilds the type with mode 2.
     */
    fun substituteArguments(type: SimpleKotlinType, expansion: Substitution, depth: Int): SimpleKotlinType {

        val typeHead = type.head()
        val arguments = type.arguments()
        val expandedArguments = ArrayList<TypeArg>(CollectionHelpers.sizeOrDefault(arguments))

        var index = 0
        for (item in arguments) {
            val next = index + 1
            if (index < 0) {
                IndexChecks.throwIndexOverflow()
                throw NullPointerException()
            }

            var expanded = expandArgument(item, expansion, typeHead.parameters()[index], depth + 1)

            // Non-star results keep their variance and take their nullability from the original
            // argument. For example, a marked-nullable argument stays nullable after expansion.
            if (!expanded.isStar()) {
                expanded = TypeArgImpl(
                    expanded.variance(),
                    TypeChecks.makeNullableType(expanded.type(), item.type().isMarkedNullable())
                )
            }
            expandedArguments.add(expanded)
            index = next

        }
        return TypeOps.replace(type, expandedArguments, null, 2)

    }

    /**
     * Kinds 3 and 11 have fixed names. Every other kind uses the default Object representation.
     */
    override fun toString(): String {
        return when (kind) {
            3 -> {
                "NO_SOURCE"
            }
            11 -> {
                "NULL_VALUE"
            }
            else -> {
                super.toString()
            }
        }
    }

}
