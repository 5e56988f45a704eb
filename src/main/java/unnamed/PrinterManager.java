/*
 * Opens a connection to one printer chosen by connection settings, identifies its model, and then
 * prints and reads status through it. open finds a device within its timeout. It normalizes cached
 * or configured identifiers, then tries the requested interface in rounds, with USB, Bluetooth and
 * LAN discovery as fallbacks. It then identifies the model, opens a printer connection, keeps it
 * in printer and port, and starts the listener if there is one. printData needs port, so open must
 * succeed before it. close releases what open stored. getStatusAsync and printAsync queue tasks on
 * one shared single-lane scope.
 */
package unnamed;

import android.content.Context;

import com.starmicronics.stario10.InterfaceType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Deferred;

public final class PrinterManager {
    /**
     * Packet builder that open creates once the printer connection is open. It is null before that
     * and after close, and printData refuses to run while it is null.
     */
    public PacketBuilder port;
    /**
     * Created lazily by getSession. open calls getSession so the session exists once the
     * connection is up.
     */
    public PrintSession session;
    public final TaskScope scope;

    public final ConnectionSettings settings;
    public final Context context;
    /**
     * Printer identity that open caches only after a successful open. resolveModel reuses it when
     * it is complete, and open reads its stored connection info on the next call.
     */
    public PrinterInfo printerInfo;
    public PrinterConnection printer;
    /**
     * Optional worker that open gives the new printer connection and then starts. close concludes
     * it.
     */
    public PumpWorker listener;
    public final int openTimeout;
    public final int statusTimeout;
    public final int printTimeout;
    /**
     * Becomes true only at the very end of a successful open and false in close.
     */
    public boolean opened;

    public PrinterManager(ConnectionSettings connectionSettings, Context context) {
        this.settings = connectionSettings;
        this.context = context;
        // A single job joined with one lane of the shared dispatcher forms the scope that
        // getStatusAsync and printAsync launch into, so their tasks run one at a time, in the
        // order they were asked for.
        WaitFlag job = new WaitFlag();
        CoroutineDispatcher dispatcher = Schedulers.dispatcher.limitedParallelism(1, null);
        this.scope = Launcher.createScope(Launcher.combine(dispatcher, job));
        this.openTimeout = 10000;
        this.statusTimeout = 5000;
        this.printTimeout = 30000;
    }

    /**
     * Builds a loader that matches the device's concrete type and asks the printer what model and
     * command set it is. The result is written into the cached info, or into a new one, but it is
     * not assigned back to printerInfo here; open does that once the connection succeeds.
     */
    public final PrinterInfo resolveModel(AbstractDevice abstractDevice, int timeout, Context context) {
        try {
            long now = System.currentTimeMillis();
            PrinterInfo info = this.printerInfo;
            if (info == null) {
                info = new PrinterInfo();
            }

            PrinterModel current = info.modelInfo;
            // Cached model details flagged as incomplete force a fresh load, even when the id and
            // command set are already known.
            boolean incomplete = current != null && current.incomplete;
            PrinterModelId modelId = info.modelId;
            PrinterSeries target = info.language;
            // Fast path: a known model id and a known command set with complete details need no
            // traffic to the printer.
            if (modelId != PrinterModelId.Unknown && target != PrinterSeries.Unknown && !incomplete) {
                return info;
            }

            PrinterInfoLoader loader;
            if (abstractDevice instanceof SocketDevice) {
                loader = new PrinterStatusLoader((SocketDevice) abstractDevice, 2);
            } else if (abstractDevice instanceof BluetoothTransport) {
                loader = new PrinterStatusLoader((BluetoothTransport) abstractDevice, 1);
            } else if (abstractDevice instanceof ContextConnection) {
                loader = new PrinterStatusLoader((ContextConnection) abstractDevice, 0);
            } else if (abstractDevice instanceof UsbHostDevice) {
                loader = new DeviceResolver((UsbHostDevice) abstractDevice, context);
            } else {
                // Device types with no loader post an error with code 25 and fail.
                if (!(abstractDevice instanceof AoaDevice)) {
                    DeviceException exception = new DeviceException(PacketBuilder.defaultErrorMessage());
                    EventBus.of(Objects2.deviceSource).post(new ErrorDescriber(exception, 25));
                    throw exception;
                }

                loader = new DeviceResolver((AoaDevice) abstractDevice, context);
            }

            // The load gets only the time that is left. For example, a timeout of 5000 with 300 ms
            // already spent here leaves 4700 for loader.load.
            int duration = timeout - (int) (now >= 0L ? System.currentTimeMillis() - now : 0L);
            // The loader's connection must already be open; otherwise the failure is posted with
            // code 8.
            if (!loader.getConnection().isOpen()) {
                DeviceException exception = new DeviceException(PacketBuilder.defaultErrorMessage());
                EventBus.of(loader).post(new ErrorDescriber(exception, 8));
                throw exception;
            }

            loader.load(duration);
            current = loader.model;
            modelId = current.modelId;
            // A model the printer cannot be matched to, or a command set that stays unknown, is
            // rejected before the cache is touched.
            if (modelId == PrinterModelId.Unknown || loader.commandSet == PrinterSeries.Unknown) {
                DeviceException exception = new DeviceException("Not supported model.");
                EventBus.of(this).post(new UnsupportedModelError(exception, 0));
                throw exception;
            }

            info.modelInfo = current;
            info.modelId = modelId;
            target = loader.commandSet;
            info.language = target;
            return info;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Probes every address at once and returns the first device that answers. Each address gets
     * its own WaitFlag job and a ConnectTask on the shared dispatcher. The tasks record a device
     * or an error in lists guarded by their own locks. With an empty address list no task starts
     * and a DeviceException posted with code 2 is thrown.
     */
    public final AbstractDevice discover(ArrayList<String> addresses, int timeout, Context context) {
        try {
            ArrayList jobList = new ArrayList<>();
            ReentrantLock jobLock = new ReentrantLock();
            ArrayList deviceList = new ArrayList<>();
            ReentrantLock deviceLock = new ReentrantLock();
            ArrayList errorList = new ArrayList<>();
            ReentrantLock errorLock = new ReentrantLock();

            for (String address : addresses) {
                WaitFlag flag = new WaitFlag();

                // The job list is shared with the tasks, which get both the list and its lock, so
                // additions take the lock.
                jobLock.lock();
                try {
                    jobList.add(flag);
                } finally {
                    jobLock.unlock();
                }

                Launcher.launch(Launcher.createScope(Launcher.combine(Schedulers.dispatcher, flag)), new ConnectTask(address, timeout,
                        context, deviceLock, deviceList, jobLock, jobList, errorLock, errorList, flag, null));
            }

            // Polls every 10 ms until every probe task has stopped running, so this call blocks
            // the calling thread for up to the slowest probe.
            for (WaitFlag job : (ArrayList<WaitFlag>) jobList) {
                while (job.isRunning()) {
                    Thread.sleep(10L);
                }
            }

            if (!deviceList.isEmpty()) {
                deviceLock.lock();
                try {
                    // Only the first device recorded is returned; any other devices that answered
                    // are ignored here.
                    return (AbstractDevice) deviceList.get(0);
                } finally {
                    deviceLock.unlock();
                }
            }

            errorLock.lock();
            try {
                // Prefer an error that is neither "not found" nor "in use", then "not found", then any error.
                PrinterBaseException error = null;
                for (Object item : errorList) {
                    PrinterBaseException candidate = (PrinterBaseException) item;
                    // The first pass skips not-found errors and "in use" errors with code None.
                    // The second pass skips only the "in use" ones. For example, with errors [in
                    // use, not found] the first pass finds nothing and the second picks "not
                    // found". With only [in use], the firstOrNull step picks that one.
                    if (!(candidate instanceof DeviceNotFoundException || candidate instanceof CommunicationException
                            && Intrinsics.areEqual(candidate.getMessage(), "The device is in use by another process.")
                            && candidate.errorCode == PrinterError.None)) {
                        error = candidate;
                        break;
                    }
                }

                PrinterBaseException fallback = null;
                for (Object item : errorList) {
                    PrinterBaseException candidate = (PrinterBaseException) item;
                    if (!(candidate instanceof CommunicationException)
                            || !Intrinsics.areEqual(candidate.getMessage(), "The device is in use by another process.")
                            || candidate.errorCode != PrinterError.None) {
                        fallback = candidate;
                        break;
                    }
                }

                if (error == null) {
                    if (fallback == null) {
                        error = (PrinterBaseException) ByteListUtils.firstOrNull(errorList);
                        if (error == null) {
                            DeviceException exception = new DeviceException(PacketBuilder.defaultErrorMessage());
                            EventBus.of(this).post(new ErrorDescriber(exception, 2));
                            throw exception;
                        }
                    } else {
                        error = fallback;
                    }
                }
                // Always ends by throwing: either the chosen error or the DeviceException above.
                throw error;
            } finally {
                errorLock.unlock();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sends print jobs through the builder made by open and splits one timeout across its three
     * steps. Each step gets the time still left; for example, with a timeout of 30000 and a
     * prepare that took 1200 ms, write gets 28800.
     */
    public final void printData(int timeout, List jobs) {
        try {
            PacketBuilder port = this.port;
            if (port == null) {
                DeviceException exception = new DeviceException(PacketBuilder.defaultErrorMessage());
                EventBus.of(this).post(new ErrorDescriber(exception, 1));
                throw exception;
            }

            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();
            port.prepare(timeout - (int) stopwatch.elapsed());

            try {
                port.getPrinter().write(timeout - (int) stopwatch.elapsed(), jobs);
            } catch (Exception caught) {
                // Errors that are not printer errors pass through unchanged and without an event.
                if (!(caught instanceof PrinterBaseException)) {
                    throw caught;
                }
                PrinterBaseException exception = (PrinterBaseException) caught;
                // A printer error raised after the time has run out is replaced by a "Print timed
                // out." DeviceException with code 4. Other printer errors are posted and rethrown
                // as they are.
                if ((int) stopwatch.elapsed() > timeout) {
                    DeviceException timedOut = new DeviceException("Print timed out.", null, 4);
                    EventBus.of(port).post(new PrintTimeoutMessage(timedOut, 0));
                    throw timedOut;
                }
                EventBus.of(port).post(new PrintErrorMessage(exception, 0));
                throw exception;
            }

            port.complete(timeout - (int) stopwatch.elapsed());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Synchronized, so concurrent callers create only one session and all get the same one.
     */
    public final synchronized PrintSession getSession() {
        PrintSession session = this.session;
        return session == null ? (this.session = new PrintSession()) : session;
    }

    public final void open(int timeout) {
        try {
            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();

            ConnectionSettings connectionSettings = this.settings;

            InterfaceType interfaceType = connectionSettings.interfaceType;
            // Time left for the device search. Model detection and the printer connection use what
            // remains of the full timeout after it.
            int budget = timeout - (int) stopwatch.elapsed();

            PrinterInfo resolvedPrinterInfo = this.printerInfo;
            Context context = this.context;

            ConnectionInfo addressInfo;
            // Cached connection info is used as is only when all five identifiers are present.
            // Otherwise the cached info is resolved again, and if that yields nothing (or there is
            // no cache), new info is built from the settings for the requested interface alone.
            if (resolvedPrinterInfo == null || (addressInfo = resolvedPrinterInfo.connectionInfo).identifier == null
                    || addressInfo.lanIdentifier == null || addressInfo.lanAlternateIdentifier == null
                    || addressInfo.bluetoothIdentifier == null || addressInfo.usbIdentifier == null) {
                if (resolvedPrinterInfo != null) {
                    addressInfo = UsbUtils.resolve(resolvedPrinterInfo.connectionInfo, context);
                } else {
                    addressInfo = null;
                }

                if (addressInfo == null) {
                    ConnectionInfo connectionInfo = new ConnectionInfo();
                    String identifier;
                    // Only LAN, Bluetooth and USB can be set up from settings. Any other interface
                    // type, such as BluetoothLE, fails with "Not supported interface." and an
                    // event with code 2.
                    switch (interfaceType) {
                        case Lan:
                            identifier = connectionSettings.identifier;
                            connectionInfo.lanIdentifier = identifier;
                            break;
                        case Bluetooth:
                            identifier = connectionSettings.identifier;
                            connectionInfo.bluetoothIdentifier = identifier;
                            break;
                        case Usb:
                            identifier = connectionSettings.identifier;
                            connectionInfo.usbIdentifier = identifier;
                            break;
                        default:
                            DeviceException exception = new DeviceException("Not supported interface.");
                            EventBus.of(this).post(new ErrorEvent(exception, 2));
                            throw exception;
                    }
                    connectionInfo.identifier = identifier;

                    // MAC-like identifiers are stored without separators and in upper case.
                    String lanIdentifier = connectionInfo.lanIdentifier;
                    if (lanIdentifier != null) {
                        // For example, "ab:cd:ef:01:23:45" or "ab-cd-ef-01-23-45" becomes
                        // "ABCDEF012345". Values that do not match the pattern, such as an IP
                        // address, are kept unchanged.
                        if (RegexUtils.matches("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$", lanIdentifier)) {
                            String stripped = StringUtils.replace(StringUtils.replace(lanIdentifier, ":", ""), "-", "");
                            lanIdentifier = stripped.toUpperCase(Locale.ROOT);
                        }
                        connectionInfo.lanIdentifier = lanIdentifier;
                    }
                    String lanAlternateIdentifier = connectionInfo.lanAlternateIdentifier;
                    if (lanAlternateIdentifier != null) {
                        if (RegexUtils.matches("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$", lanAlternateIdentifier)) {
                            String stripped = StringUtils.replace(StringUtils.replace(lanAlternateIdentifier, ":", ""), "-", "");
                            lanAlternateIdentifier = stripped.toUpperCase(Locale.ROOT);
                        }
                        connectionInfo.lanAlternateIdentifier = lanAlternateIdentifier;
                    }
                    String bluetoothIdentifier = connectionInfo.bluetoothIdentifier;
                    if (bluetoothIdentifier != null) {
                        if (RegexUtils.matches("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$", bluetoothIdentifier)) {
                            String stripped = StringUtils.replace(StringUtils.replace(bluetoothIdentifier, ":", ""), "-", "");
                            bluetoothIdentifier = stripped.toUpperCase(Locale.ROOT);
                        }
                        connectionInfo.bluetoothIdentifier = bluetoothIdentifier;
                    }
                    addressInfo = UsbUtils.resolve(connectionInfo, context);
                }
            }

            AbstractDevice abstractDevice;
            // With resolved address info the retry search below runs. Without it, the device is
            // opened directly on the configured identifier with the whole remaining timeout.
            if (addressInfo != null) {
                String configuredAddress = connectionSettings.identifier;

                Stopwatch retryStopwatch = new Stopwatch();
                retryStopwatch.start();

                String lanAddress = addressInfo.lanIdentifier;
                String lanAlternateAddress = addressInfo.lanAlternateIdentifier;
                String bluetoothAddress = addressInfo.bluetoothIdentifier;
                String usbAddress = addressInfo.usbIdentifier;
                // All four addresses must be present, even if they hold the
                // "Unavailable__DefinedByStar" marker, which the steps below treat as "skip this
                // interface". Otherwise an error with code 3 is posted.
                if (lanAddress == null || lanAlternateAddress == null || bluetoothAddress == null || usbAddress == null) {
                    DeviceException exception = new DeviceException(PacketBuilder.defaultErrorMessage());
                    EventBus.of(this).post(new ErrorDescriber(exception, 3));
                    throw exception;
                }

                PrinterModelSpec[] initialErrors = new PrinterModelSpec[]{
                        new PrinterModelSpec(InterfaceType.Lan, null), new PrinterModelSpec(InterfaceType.Bluetooth, null),
                        new PrinterModelSpec(InterfaceType.Usb, null), new PrinterModelSpec(InterfaceType.BluetoothLE, null)};
                // Keeps the latest printer failure seen for each interface as the rounds go on.
                LinkedHashMap errors = new LinkedHashMap<>(Maps.capacity(4));
                Maps.putAll(errors, initialErrors);

                // Each round tries the requested interface first, then USB, Bluetooth and LAN,
                // with timeouts that grow by one second per round.
                int round = 0;
                abstractDevice = null;
                while (true) {
                    // Round 0 gives each attempt 2000 ms (LAN discovery 1000 ms), and round 2
                    // gives 4000 and 3000. Each attempt is clamped to what is left of the budget;
                    // for example, with a budget of 10000, 8500 ms spent and a step of 2000, the
                    // attempt gets 1500.
                    int base = round * 1000;
                    int stepTimeout = base + 2000;
                    int lanStepTimeout = base + 1000;
                    try {
                        if (interfaceType == InterfaceType.Lan) {
                            int lanTimeout;
                            if (retryStopwatch.elapsed() + lanStepTimeout < budget) {
                                lanTimeout = lanStepTimeout;
                            } else {
                                lanTimeout = budget - (int) retryStopwatch.elapsed();
                            }

                            Pattern macPattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$");

                            String normalizedAddress;
                            if (macPattern.matcher(configuredAddress).matches()) {
                                String stripped = StringUtils.replace(StringUtils.replace(configuredAddress, ":", ""), "-", "");
                                normalizedAddress = stripped.toUpperCase(Locale.ROOT);
                            } else {
                                normalizedAddress = configuredAddress;
                            }

                            // When LAN was requested, the configured address and the stored LAN
                            // addresses are probed in parallel through discover. A stored address
                            // is skipped if it equals the normalized configured one or carries the
                            // unavailable marker.
                            ArrayList<String> list = Exceptions.toArrayList(new String[]{configuredAddress});
                            if (!lanAddress.equals("Unavailable__DefinedByStar") && !lanAddress.equals(normalizedAddress)) {
                                list.add(lanAddress);
                            }

                            if (!lanAlternateAddress.equals("Unavailable__DefinedByStar")
                                    && !lanAlternateAddress.equals(normalizedAddress)) {
                                list.add(lanAlternateAddress);
                            }

                            abstractDevice = this.discover(list, lanTimeout, context);
                        } else {
                            int attemptTimeout = retryStopwatch.elapsed() + stepTimeout < budget
                                    ? stepTimeout : budget - (int) retryStopwatch.elapsed();
                            // Bluetooth and USB requests open the configured address directly.
                            abstractDevice = PaperSize.openDevice(interfaceType, configuredAddress, attemptTimeout, context);
                        }
                    } catch (Exception exception) {
                        // Every exception is caught so the search can go on to the fallbacks. Only
                        // printer errors are remembered; the rest are dropped.
                        if (exception instanceof PrinterBaseException) {
                            errors.put(interfaceType, exception);
                        }
                    }

                    if (abstractDevice != null) {
                        break;
                    }
                    // Each step ends the search once the elapsed time has passed the budget, even
                    // if fallbacks remain untried in this round.
                    long limit = budget;
                    if (limit < retryStopwatch.elapsed()) {
                        break;
                    }

                    try {
                        // The USB fallback is skipped when USB was the requested interface or no
                        // USB address is stored.
                        if (interfaceType != InterfaceType.Usb && !usbAddress.equals("Unavailable__DefinedByStar")) {
                            int attemptTimeout;
                            if (retryStopwatch.elapsed() + stepTimeout < limit) {
                                attemptTimeout = stepTimeout;
                            } else {
                                attemptTimeout = budget - (int) retryStopwatch.elapsed();
                            }
                            abstractDevice = PaperSize.openDevice(InterfaceType.Usb, usbAddress, attemptTimeout, context);
                        }
                    } catch (Exception exception) {
                        if (exception instanceof PrinterBaseException) {
                            errors.put(InterfaceType.Usb, exception);
                        }
                    }

                    if (abstractDevice != null || limit < retryStopwatch.elapsed()) {
                        break;
                    }

                    try {
                        // The Bluetooth fallback is skipped when Bluetooth was requested or no
                        // Bluetooth address is stored. Its timeout is clamped in the same way.
                        if (interfaceType != InterfaceType.Bluetooth && !bluetoothAddress.equals("Unavailable__DefinedByStar")) {
                            int bluetoothTimeout = stepTimeout;
                            if (retryStopwatch.elapsed() + bluetoothTimeout >= limit) {
                                bluetoothTimeout = budget - (int) retryStopwatch.elapsed();
                            }
                            abstractDevice = PaperSize.openDevice(InterfaceType.Bluetooth, bluetoothAddress, bluetoothTimeout, context);
                        }
                    } catch (Exception exception) {
                        if (exception instanceof PrinterBaseException) {
                            errors.put(InterfaceType.Bluetooth, exception);
                        }
                    }

                    if (abstractDevice != null || limit < retryStopwatch.elapsed()) {
                        break;
                    }

                    try {
                        // The LAN fallback probes only the stored addresses. If both carry the
                        // unavailable marker, the list is empty and discover throws, which is
                        // recorded as a LAN failure.
                        if (interfaceType != InterfaceType.Lan) {
                            int lanTimeout = lanStepTimeout;
                            if (retryStopwatch.elapsed() + lanTimeout >= limit) {
                                lanTimeout = budget - (int) retryStopwatch.elapsed();
                            }

                            ArrayList<String> list = new ArrayList<>();
                            if (!lanAddress.equals("Unavailable__DefinedByStar")) {
                                list.add(lanAddress);
                            }

                            if (!lanAlternateAddress.equals("Unavailable__DefinedByStar")) {
                                list.add(lanAlternateAddress);
                            }

                            abstractDevice = this.discover(list, lanTimeout, context);
                        }
                    } catch (Exception exception) {
                        if (exception instanceof PrinterBaseException) {
                            errors.put(InterfaceType.Lan, exception);
                        }
                    }

                    if (abstractDevice != null || limit < retryStopwatch.elapsed()) {
                        break;
                    }

                    // No device and time left: start another round with timeouts one second
                    // longer.
                    ++round;
                }

                // Reached only when the budget runs out with no device; reported with a
                // PollingError.
                if (abstractDevice == null) {
                    DeviceException exception = new DeviceException("Open failed.");
                    EventBus.of(this).post(new PollingError(exception, 0));
                    throw exception;
                }
            } else {
                abstractDevice = null;
            }

            if (abstractDevice == null) {
                abstractDevice = PaperSize.openDevice(interfaceType, connectionSettings.identifier,
                        timeout - (int) stopwatch.elapsed(), context);
            }

            Exception failure;
            // Any failure inside this block records the exception and jumps to the cleanup below,
            // which needs the device that was already obtained.
            opening:
            {
                PrinterInfo info;
                PrinterConnection printer;
                try {
                    // The model check gets what is left of the full timeout, not the search
                    // budget.
                    info = this.resolveModel(abstractDevice, timeout - (int) stopwatch.elapsed(), context);
                    EventBus.of(this).post(new ConnectionOpened(5, info));
                    // Only models with an entry in the settings table are accepted; others fail
                    // with "Not supported model." and code 1.
                    if ((PrinterSettings) EventBus.modelSettings().get(info.modelId) == null) {
                        DeviceException exception = new DeviceException("Not supported model.");
                        EventBus.of(this).post(new UnsupportedModelError(exception, 1));
                        throw exception;
                    }

                    printer = PaperSize.instance.createConnection(abstractDevice, info.language, info.modelId);
                    this.printer = printer;
                    printer.open(timeout - (int) stopwatch.elapsed());
                    PrinterSettings modelSettings = (PrinterSettings) EventBus.modelSettings().get(info.modelId);
                    boolean storesConnectionInfo;
                    if (modelSettings == null) {
                        storesConnectionInfo = false;
                    } else {
                        storesConnectionInfo = modelSettings.storesConnectionInfo;
                    }
                    // For models whose settings say so, connection info is read from the printer,
                    // labelled with the configured identifier, and saved. It is also cached, so a
                    // later open can pass the five-identifier check without resolving again.
                    if (storesConnectionInfo) {
                        ConnectionInfo connectionInfo = UsbUtils.read(printer, timeout - (int) stopwatch.elapsed());
                        connectionInfo.identifier = connectionSettings.identifier;
                        UsbUtils.save(connectionInfo, context);
                        info.connectionInfo = connectionInfo;
                    }

                    // The identity is cached, and the builder and session are created, only after
                    // the printer connection has opened.
                    this.printerInfo = info;
                    this.port = PaperSize.instance.createBuilder(printer, info.modelId);
                    this.getSession();
                } catch (Exception exception) {
                    failure = exception;
                    break opening;
                }

                // Any failure of this check is ignored.
                try {
                    PrinterModelId modelId = info.modelId;
                    if (modelId == PrinterModelId.TSP100LAN || modelId == PrinterModelId.TSP100ECO) {
                        throw new PrinterBaseException("");
                    }
                } catch (Exception exception) {
                }

                // The listener, if set, receives the open printer, a callback bound to this
                // manager, and a ControllerListener for its controller (null when it has none)
                // before it is started.
                try {
                    PumpWorker listener = this.listener;
                    if (listener != null) {
                        listener.buffer = printer;
                    }

                    if (listener != null) {
                        listener.listener = new ManagerCallback(27, this);
                    }

                    if (listener != null) {
                        Controller controller = listener.controller;
                        ControllerListener controllerListener;
                        if (controller == null) {
                            controllerListener = null;
                        } else {
                            controllerListener = new ControllerListener(controller);
                        }
                        listener.scopeHolder = controllerListener;
                    }

                    StandardOperations operations = this.listener;
                    if (operations != null) {
                        operations.start();
                    }

                    this.opened = true;
                    return;
                } catch (Exception exception) {
                    // A failure while wiring or starting the listener also undoes the open.
                    failure = exception;
                }
            }

            // Every failure after a device was obtained closes and releases it and clears the
            // printer and port before rethrowing.
            abstractDevice.close();
            // Unregistering after close keeps this device from being reused.
            PaperSize.unregister(abstractDevice);
            this.printer = null;
            this.port = null;
            throw failure;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Posts a status log event and then queues a status read on the single-lane scope, so it runs
     * after any task queued before it. The Deferred gives the result.
     */
    public final Deferred getStatusAsync() {
        EventBus.of(this).post(StatusCode.STATUS_LOG);
        StatusReadTask task = new StatusReadTask(this, null, 5);
        return Launcher.async(scope, task);
    }

    /**
     * Queues the print of the given command text on this manager's scope, behind the prints asked
     * for before it, and returns a handle to the pending result. The task opens the printer unless
     * it is open.
     */
    public final Deferred printAsync(String rasterCommands) {
        // Posts the command text with event code 6 before the print task is queued.
        EventBus.of(this).post(new ConnectionOpened(6, rasterCommands));
        PrintTask task = new PrintTask(this, rasterCommands, null);
        return Launcher.async(scope, task);
    }

    /**
     * Releases what open made: the listener is stopped, the device closed and unregistered, and
     * the printer and port are cleared.
     */
    public final void close() {
        PumpWorker listener = this.listener;
        if (listener != null) {
            listener.conclude();
        }
        PrinterConnection printer = this.printer;
        if (printer != null) {
            AbstractDevice device = printer.getConnection();
            device.close();
            PaperSize.unregister(device);
        }
        // These are reset even when no printer was open, so close on a manager that never opened
        // only clears state.
        this.printer = null;
        this.port = null;
        this.opened = false;
    }

    @Override
    public final String toString() {
        // Prints the three fixed timeouts along with the settings and the cached printer identity.
        return "openTimeout : " + openTimeout + ", getStatusTimeout : " + statusTimeout + ", printTimeout : "
                + printTimeout + ", connectionSettings : {" + settings + "}, information : {" + printerInfo + "}";
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type arguments are erased at runtime, so the throwable propagates unchanged,
        // checked ones included. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t) so the compiler treats the path as ended.
        throw (T) thrown;
    }
}
