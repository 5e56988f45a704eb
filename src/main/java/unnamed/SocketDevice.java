/*
 * Connects to a LAN printer over a TCP socket on a fixed port. discover validates the identifier
 * and resolves it to a DeviceAddress through PaperSize.instance. open connects to that address's
 * IP within the timeout and launches a SocketReader coroutine on the io dispatcher. write sends
 * data in chunks, and close drains the buffer and tears the socket down. Calls must follow that
 * order: open fails without a resolved device, and write fails without an open socket. Failures
 * detected here are posted to the EventBus before being thrown, and checked exceptions escape
 * unchecked through sneakyThrow.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.Range;

import com.starmicronics.stario10.InterfaceType;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class SocketDevice extends AbstractDevice {
    /**
     * Combined with the resolved IP address to form the connect target in open.
     */
    public final int port;

    /**
     * Every read method takes its bytes from here; close clears it.
     */
    public final ReceiveBuffer buffer;

    /**
     * Shared with the SocketReader launched by open. open replaces its timer and clears stopped;
     * close sets stopped to true.
     */
    public final TimerHolder timers;

    /**
     * Non-null from a successful open until close; isOpen and write test it.
     */
    public Socket socket;

    /**
     * Set by discover and kept afterwards, so later discover calls do nothing.
     */
    public DeviceAddress device;

    public SocketDevice(String identifier, int port) {
        super(identifier);
        this.port = port;
        this.buffer = new ReceiveBuffer();
        this.timers = new TimerHolder(4);
    }

    @Override
    public final List readInRange(Range range) {
        return ByteListUtils.toList(this.buffer.readRange(range));
    }

    @Override
    public final List readAll() {
        return ByteListUtils.toList(this.buffer.drain(65535));
    }

    @Override
    public final void discover(int timeout) {
        try {
            if (this.device == null) {
                String identifier = this.identifier;
                // The special name skips validation and goes to findDevice unchanged.
                boolean isFirstFound = "FirstFoundDevice__DefinedByStar".equals(identifier);
                if (!isFirstFound) {
                    // The identifier must be an IPv4 address or a MAC address
                    if (identifier == null
                            || (!RegexUtils.matches("^(([1-9]?[0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])[.]){3}([1-9]?[0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$", identifier)
                            && !RegexUtils.matches("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$", identifier))) {
                        DeviceException exception = new DeviceException("Invalid identifier.");
                        EventBus.of(this).post(new ErrorEvent(exception, 5));
                        throw exception;
                    }
                }
                PaperSize usbSerialDiscoverer = PaperSize.instance;

                this.device = usbSerialDiscoverer.findDevice(identifier, timeout);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ArrayList getIdentifiers() {
        ArrayList identifiers = new ArrayList();
        identifiers.add(this.identifier);
        DeviceAddress deviceInfo = this.device;
        String macAddress = null;
        String ipAddress = deviceInfo != null ? deviceInfo.ipAddress : null;
        if (deviceInfo != null) {
            macAddress = deviceInfo.macAddress;
        }
        // IP and MAC are added only as a pair. With no resolved device, or either field null, the
        // list holds just the configured identifier.
        if (!(ipAddress == null || macAddress == null)) {
            identifiers.add(ipAddress);
            identifiers.add(macAddress);
        }
        return identifiers;
    }

    @Override
    public final void open(int timeout) {
        try {
            TimerHolder timerHolder = this.timers;
            // Start of the timeout budget. Time spent before connect is subtracted from timeout.
            long startTime = System.currentTimeMillis();

            DeviceAddress deviceInfo = this.device;
            if (deviceInfo == null) {
                DeviceException exception = new DeviceException("Open failed.");
                EventBus.of(this).post(new ErrorMessageSupplier(exception, 14));
                throw exception;
            }
            try {
                InetSocketAddress inetSocketAddress = new InetSocketAddress(deviceInfo.ipAddress, this.port);
                Socket socket = new Socket();
                long elapsedTime = 0;
                if (startTime >= 0) {
                    elapsedTime = System.currentTimeMillis() - startTime;
                }
                // A budget already used up fails at once; 0 would mean waiting without limit.
                if (timeout - (int) elapsedTime <= 0) {
                    throw new java.net.SocketTimeoutException();
                }
                // connect gets the remaining milliseconds: a timeout of 5000 with 20 ms already
                // elapsed allows 4980.
                socket.connect(inetSocketAddress, timeout - (int) elapsedTime);
                this.socket = socket;
                ((Timer) timerHolder.timer).cancel();
                // The previous timer is cancelled and a fresh one installed with stopped cleared,
                // so the reader launched below starts from a running holder.
                timerHolder.timer = new Timer();
                timerHolder.stopped = false;
                WaitFlag waitFlag = new WaitFlag();
                CoroutineDispatcher dispatcher = Schedulers.io;
                CoroutineScope scope = Launcher.scope(Launcher.plus(dispatcher, waitFlag));
                // Blocking reads on this socket now give up after 10 ms with
                // SocketTimeoutException instead of waiting indefinitely.
                socket.setSoTimeout(10);
                // Receive from the socket in the background
                Launcher.launch(scope, new SocketReader(timerHolder, socket, this, null, 1));
            } catch (Exception e) {
                // Only a cause of ECONNREFUSED becomes DeviceInUseException. Other failures,
                // including the SocketTimeoutException thrown above (which has no cause), become
                // the generic open failure.
                Throwable cause = e.getCause();
                PrinterBaseException openException = new DeviceException("Open failed.");
                if (cause instanceof ErrnoException) {
                    ErrnoException errnoException = (ErrnoException) cause;
                    if (errnoException.errno == OsConstants.ECONNREFUSED) {
                        openException = new DeviceInUseException("The device is in use by another host.");
                    }
                }
                ErrorReporter errorReporter = new ErrorReporter(openException, 3);
                EventBus.of(this).post(errorReporter);
                throw openException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write(int timeout, List data) {
        try {
            long startTime = System.currentTimeMillis();
            Socket socket = this.socket;
            if (socket == null) {
                DeviceException notOpenException = new DeviceException(PacketBuilder.notOpenMessage());
                EventBus.of(this).post(new ErrorDescriber(notOpenException, 28));
                throw notOpenException;
            }

            // Offset of the next unsent byte. The shown loop never changes it itself; only
            // ChunkWriter receives it, so the loop ends only when that task advances it.
            ChunkCursor cursorState = new ChunkCursor();
            try {
                // Send in chunks of at most 1024 bytes within the remaining timeout
                ChunkCursor chunkSize = new ChunkCursor();
                chunkSize.value = 1024;
                byte[] bytes = ByteListUtils.toByteArray(data);
                while (true) {
                    if (cursorState.value < data.size()) {
                        // The last chunk shrinks to the remainder: 2500 bytes go out as 1024, 1024
                        // and 452.
                        if (data.size() - cursorState.value < chunkSize.value) {
                            chunkSize.value = data.size() - cursorState.value;
                        }

                        byte[] chunk = ByteUtils.copyOfRange(
                                bytes,
                                cursorState.value,
                                cursorState.value + chunkSize.value
                        );

                        // Each chunk runs on its own executor so a timed get can abandon it.
                        // shutdownNow in the finally block frees the thread whether the chunk
                        // finished or timed out.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Future future = executor.submit(new ChunkWriter(socket, chunk, chunkSize, cursorState, 1));

                        long elapsedTime = 0;
                        try {
                            if (startTime >= 0) {
                                elapsedTime = System.currentTimeMillis() - startTime;
                            }

                            // The wait is the total timeout minus the time spent since write
                            // began. The timeout therefore bounds the whole write, not each chunk.
                            future.get((long) timeout - elapsedTime, TimeUnit.MILLISECONDS);
                        } catch (TimeoutException e) {
                            future.cancel(true);
                            throw new PrinterBaseException("");
                        } finally {
                            executor.shutdownNow();
                        }
                        EventBus eventBus = EventBus.of(this);
                        WriteCompletedEvent event = new WriteCompletedEvent(chunk, 2);
                        eventBus.post(event);
                    } else {
                        // Every byte has been handed over. An empty list returns here on the first
                        // pass.
                        return;
                    }
                }
            } catch (Exception ignored) {
            }

            // Reached only when an Exception escaped the chunk loop, such as a timed-out chunk.
            // The specific cause is swallowed and replaced by this single write failure.
            DeviceException exception = new DeviceException("Write failed.");
            EventBus.of(this).post(new ErrorMessageSupplier(exception, 15));
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final List readAvailable(int maxBytes) {
        return ByteListUtils.toList(
                this.buffer.read(maxBytes)
        );
    }

    @Override
    public final void close() {
        try {
            Socket socket = this.socket;
            if (socket != null) {
                // Output is flushed before the output side is shut down.
                OutputStream out = socket.getOutputStream();
                if (out != null) {
                    out.flush();
                }
            }

            try {
                Socket outputSocket = this.socket;

                if (outputSocket != null) {
                    outputSocket.shutdownOutput();
                }
            } catch (Exception ex) {
            }

            // Wait until nothing more arrives
            while (!readAvailable(1024).isEmpty()) {
                // Polls every 10 ms, discarding what is read, and stops at the first empty read of
                // up to 1024 bytes. An exception anywhere in this block skips straight to setting
                // stopped.
                Thread.sleep(10);
            }

            Socket inputSocket = this.socket;

            if (inputSocket != null) {
                inputSocket.shutdownInput();
            }
        } catch (Exception ex) {
        }

        // Set even when the drain above failed, since its exceptions are swallowed.
        this.timers.stopped = true;

        // Each close step has its own try, so a failure in one does not skip the steps after it.
        try {
            Socket socketInstance = this.socket;

            InputStream inputStream;
            if (socketInstance != null) {
                inputStream = socketInstance.getInputStream();
            } else {
                inputStream = null;
            }

            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception ex) {
        }

        try {
            Socket socketInstance = this.socket;

            OutputStream outputStream;
            if (socketInstance != null) {
                outputStream = socketInstance.getOutputStream();
            } else {
                outputStream = null;
            }

            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Exception ex) {
        }

        try {
            Socket socketInstance = this.socket;

            if (socketInstance != null) {
                socketInstance.close();
            }
        } catch (Exception ex) {
        }

        // Cleared last, so isOpen reports false and a later open starts with an empty buffer.
        this.socket = null;
        this.buffer.clear();
    }

    @Override
    public final InterfaceType getInterfaceType() {
        return InterfaceType.Lan;
    }

    @Override
    public final boolean isOpen() {
        return this.socket != null;
    }

    @Override
    public final List readResponse() {
        return this.buffer.contents();
    }

    @Override
    public final void checkNetwork() {
        try {
            // Fails only when the list from PacketBuilder.activeInterfaces() is empty. Whether the
            // printer itself is reachable is not checked here.
            if (
                    PacketBuilder.activeInterfaces().isEmpty()
            ) {
                NetworkException failure = new NetworkException("Network unavailable.");
                failure.errorCode = PrinterError.NetworkUnavailable;
                EventBus.of(this).post(new FailureReporter(failure, 8));
                throw failure;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
