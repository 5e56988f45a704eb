/*
 * Implements a Bluetooth RFCOMM transport to a printer. checkAvailable requires the default
 * adapter to be on, connect resolves the configured address to a bonded device in remoteDevice,
 * and openSocket connects a socket into the socket field before a timeout. The calls must run in
 * that order: openSocket throws while remoteDevice is null, and write2 and fillBuffer throw while
 * socket is null. Received bytes gather in buffer through fillBuffer and the read methods serve
 * them from there, while close drops both the socket and the buffered bytes. Every failure is
 * recorded in EventLog with a numeric code and rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Range;

import com.starmicronics.stario10.InterfaceType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public final class BluetoothTransport extends AbstractDevice {
    /**
     * Service record UUID passed to createInsecureRfcommSocketToServiceRecord in openSocket.
     */
    public static final UUID serialPortUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Set by OpenSocketBlock on a background thread once the connection succeeds; null means
     * closed, which is what isOpen reports.
     */
    public BluetoothSocket socket;
    /**
     * Holds received bytes until a read method takes them; fillBuffer appends to it and close
     * clears it.
     */
    public final ReceiveBuffer buffer = new ReceiveBuffer();
    /**
     * Cached after the first successful lookup, so later connect calls skip the bonded-device
     * search.
     */
    public BluetoothDevice remoteDevice;

    public BluetoothTransport(String address) {
        super(address);
    }

    @Override
    public final void checkAvailable() {
        try {
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // A null adapter means the device has no Bluetooth at all; any state other than
            // STATE_ON, including turning on or off, is treated as unavailable.
            if (adapter == null || adapter.getState() != BluetoothAdapter.STATE_ON) {
                BluetoothUnavailableException exception = new BluetoothUnavailableException("Bluetooth unavailable.");
                exception.errorCode = PrinterError.BluetoothUnavailable;
                EventLog.of(this).record(new StateErrorEvent(exception, 6));
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void connect(int timeout) {
        try {
            if (remoteDevice == null) {
                // Addresses are compared without separators and in upper case
                String normalizedAddress;
                // Six hex pairs with optional ':' or '-' separators are normalized, so
                // "00:11:22:aa:bb:cc" becomes "001122AABBCC"; any other string, such as a device
                // name, is kept unchanged so it can match a name below.
                Pattern pattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$");
                if (pattern.matcher(this.address).matches()) {
                    normalizedAddress = StringUtils.replace(StringUtils.replace(this.address, ":", ""), "-", "");
                    normalizedAddress = normalizedAddress.toUpperCase(Locale.ROOT);
                } else {
                    normalizedAddress = this.address;
                }
                Iterator<?> iterator = TypeUtils.bondedDevices().iterator();
                BluetoothDevice match = null;

                while (iterator.hasNext()) {
                    BluetoothDevice candidate = (BluetoothDevice) iterator.next();
                    String address = candidate.getAddress();
                    // A null address becomes empty so the comparisons below cannot fail on it.
                    if (address == null) {
                        address = "";

                    } else if (RegexUtils.matches("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$", address)) {
                        address = StringUtils.replace(address, ":", "");
                        address = StringUtils.replace(address, "-", "");
                        address = address.toUpperCase(Locale.ROOT);

                    }
                    String name = candidate.getName();
                    if (name == null) {
                        name = "";

                    }
                    // The sentinel "FirstFoundDevice__DefinedByStar" selects the first bonded
                    // device in iteration order; otherwise the configured value must equal the
                    // normalized address or, case-sensitively, the device name.
                    if (("FirstFoundDevice__DefinedByStar".compareTo(this.address) == 0) || (normalizedAddress.compareTo(address) == 0) || (normalizedAddress.compareTo(name) == 0)) {

                        match = candidate;
                        break;
                    }
                }
                // If nothing matched, remoteDevice stays null and the not-found error is logged
                // with code 4.
                if (match == null) {
                    DeviceNotFoundException notFound = new DeviceNotFoundException("Device not found.");
                    EventLog.of(this).record(new DeviceErrorEvent(notFound, 4));
                    throw notFound;
                }

                remoteDevice = match;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void openSocket(int timeoutMillis) {
        try {
            long startTime = System.currentTimeMillis();
            boolean timedOut = false;
            if (remoteDevice == null) {
                DeviceException exception = new DeviceException(PacketBuilder.notConnectedMessage());
                EventLog.of(this).record(new ErrorDescriber(exception, 17));
                throw exception;
            }
            // The same socket object is reused by every attempt of the retry loop below.
            BluetoothSocket rfcommSocket = remoteDevice.createInsecureRfcommSocketToServiceRecord(serialPortUuid);
            // Each pass starts one background connect attempt and waits for it; the loop ends when
            // the socket field is set or when a timed-out attempt has finished.
            while (true) {
                WaitFlag flag = new WaitFlag();
                // The block connects the socket in the background and stores it in the socket field
                Launcher.launch(Launcher.scopeOf(Launcher.combine(Schedulers.background, flag)),
                        new OpenSocketBlock(rfcommSocket, this, flag, null));
                // Polls every 10 ms while the attempt runs; once the elapsed time passes
                // timeoutMillis (for 5000, at about 5001 ms) the socket is closed so the blocked
                // connect returns, and the close repeats on each later poll.
                while (flag.isActive()) {
                    long elapsed = 0L;
                    if (startTime >= 0L) {
                        elapsed = System.currentTimeMillis() - startTime;
                    }
                    if (timeoutMillis < elapsed) {
                        rfcommSocket.close();
                        timedOut = true;
                    }
                    Thread.sleep(10);
                }
                if (socket != null)
                    break;
                // An attempt that ended without a socket and before the timeout is retried after
                // 10 ms.
                if (timedOut) {
                    socket = null;
                    DeviceException openFailed = new DeviceException("Open failed.");
                    EventLog.of(this).record(new ErrorMessageSupplier(openFailed, 10));
                    throw openFailed;
                }
                Thread.sleep(10);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        try {
            // Output stream, input stream and socket are closed in that order, and the field is
            // read again before each step.
            BluetoothSocket outputSocket = socket;
            if (outputSocket != null) {
                OutputStream outputStream = outputSocket.getOutputStream();
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            BluetoothSocket inputSocket = socket;
            if (inputSocket != null) {
                InputStream inputStream = inputSocket.getInputStream();
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            BluetoothSocket socketToClose = socket;
            if (socketToClose != null) {
                socketToClose.close();
            }

        } catch (IOException ignored) {
        } finally {
            // Runs even when a close throws, so isOpen turns false and stale received bytes are
            // discarded.
            socket = null;
            buffer.clear();
        }
    }

    @Override
    public final InterfaceType getInterfaceType() {
        return InterfaceType.Bluetooth;
    }

    @Override
    public final boolean isOpen() {
        return socket != null;
    }

    @Override
    public final List readResponse() {
        // Reads at most one pending chunk, without waiting, before returning what the buffer
        // holds.
        fillBuffer();
        return buffer.contents();
    }

    @Override
    public final ArrayList getIdentifiers() {
        // The list always starts with the configured address; once a device is resolved it adds
        // the device name, which may be null, and the normalized address.
        ArrayList<String> list = new ArrayList<>();
        list.add(address);
        BluetoothDevice device = remoteDevice;
        if (device != null) {
            String name = device.getName();
            list.add(name);
            String deviceAddress = device.getAddress();
            if (deviceAddress == null) {
                deviceAddress = "";
            } else if (RegexUtils.matches("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$", deviceAddress)) {
                deviceAddress = StringUtils.replace(StringUtils.replace(deviceAddress, ":", ""), "-", "");
                deviceAddress = deviceAddress.toUpperCase(Locale.ROOT);
            }
            list.add(deviceAddress);
        }
        return list;
    }

    @Override
    public final void write2(int timeoutMillis, List data) {
        try {
            long startTime = System.currentTimeMillis();
            BluetoothSocket current = socket;
            if (current == null) {
                DeviceException exception = new DeviceException(PacketBuilder.notConnectedMessage());
                EventLog.of(this).record(new ErrorDescriber(exception, 18));
                throw exception;
            }
            try {
                // Data goes out in chunks of 1024 bytes and the last chunk shrinks to the
                // remainder, so 2500 bytes are sent as 1024, 1024 and 452.
                int chunkSize = 1024;
                int offset = 0;
                byte[] allData = ByteListUtils.toByteArray(data);
                while (offset < data.size()) {
                    int remaining = data.size() - offset;
                    if (remaining < chunkSize) {
                        chunkSize = remaining;
                    }
                    int endIndex = offset + chunkSize;
                    byte[] sendBytes = ByteUtils.copyOfRange(allData, offset, endIndex);
                    current.getOutputStream().write(sendBytes, 0, chunkSize);
                    EventLog.of(this).record(new DataEvent(sendBytes, 0));
                    long elapsed = 0L;
                    if (startTime >= 0L) {
                        elapsed = System.currentTimeMillis() - startTime;
                    }
                    // The timeout is checked only after a chunk has been written, so a blocking
                    // write is never cut short; exceeding it throws, and the catch below turns
                    // that into a write failure.
                    if ((int) elapsed > timeoutMillis) {
                        throw new PrinterBaseException("");
                    }
                    offset = endIndex;
                }
            } catch (Exception e) {
                // Every failure inside the send loop, whether a stream error or the timeout,
                // becomes the same "Write failed." error with code 12.
                DeviceException sendFailed = new DeviceException("Write failed.");
                EventLog.of(this).record(new ErrorMessageSupplier(sendFailed, 12));
                throw sendFailed;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final List readRange(Range range) {
        // The buffer is topped up only when it holds fewer bytes than the range's upper bound, and
        // then at most once without waiting, so the range is taken from whatever has arrived.
        if (buffer.size() < ((Number) range.getUpper()).intValue()) {
            fillBuffer();
        }
        return ByteListUtils.toMutableList(buffer.takeRange(range));
    }

    @Override
    public final List readBytes(int maxBytes) {
        // Same single fill as readRange, with maxBytes as the threshold.
        if (buffer.size() < maxBytes) {
            fillBuffer();
        }
        return ByteListUtils.toMutableList(buffer.take(maxBytes));
    }

    @Override
    public final List readAvailable() {
        // Fills only when fewer than 65535 bytes are buffered, then takes at most 65535.
        if (buffer.size() < 65535) {
            fillBuffer();
        }
        return ByteListUtils.toMutableList(buffer.takeUpTo(65535));
    }

    public final void fillBuffer() {
        try {
            BluetoothSocket current = socket;
            if (current == null) {
                DeviceException exception = new DeviceException(PacketBuilder.notConnectedMessage());
                EventLog.of(this).record(new ErrorDescriber(exception, 19));
                throw exception;
            }
            // At most 10240 bytes are read per call.
            byte[] incomingData = new byte[10240];
            try {
                // Reading only when available() reports pending bytes keeps the call from
                // blocking; with nothing pending it returns without appending, and any IOException
                // here is swallowed.
                if (1 <= current.getInputStream().available()) {
                    int length = current.getInputStream().read(incomingData, 0, 10240);
                    // A length of -1 at end of stream appends nothing.
                    if (length >= 0) {
                        List<Byte> responseBytes = ByteUtils.toList(incomingData).subList(0, length);
                        buffer.append(responseBytes);
                        EventLog.of(this).record(new DataEvent(Arrays.copyOf(incomingData, length), 1));
                    }
                }
            } catch (IOException ignored) { }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable propagates unchanged, and the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
