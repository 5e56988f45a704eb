/*
 * Runs as a two-argument coroutine block that reads the socket's input stream in 1024-byte chunks
 * and passes each chunk on to device.buffer. timers.stopped is the shared stop signal, raised by
 * the other side.
 */
package unnamed;

import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Background receive loop of a SocketDevice: appends what the socket delivers to the device's
 * buffer until the timers are stopped, the peer closes or the socket fails.
 */
public final class SocketReader implements Function2<Object, Object, Object> {
    public final TimerHolder timers;
    public final Socket socket;
    public final SocketDevice device;
    public final int kind;

    public SocketReader(TimerHolder timers, Socket socket, SocketDevice device, Continuation continuation, int kind) {
        this.timers = timers;
        this.socket = socket;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        byte[] chunk = new byte[1024];
        try {
            InputStream in = socket.getInputStream();
            // The flag is checked only between reads, so a stop takes effect once the current read
            // returns or times out.
            while (!timers.stopped) {
                int length;
                try {
                    length = in.read(chunk);
                } catch (SocketTimeoutException e) {
                    // A read timeout is not end of data; looping back rechecks the stop flag.
                    continue;
                }
                // read returns -1 once the peer has closed the stream.
                if (length < 0) {
                    break;
                }
                // Only the bytes read are copied: a 300-byte read passes 300 elements, not the
                // whole 1024-byte chunk.
                device.buffer.append(ByteUtils.toList(Arrays.copyOf(chunk, length)));
            }
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }
}
