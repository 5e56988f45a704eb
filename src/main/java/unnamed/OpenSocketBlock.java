package unnamed;

import android.bluetooth.BluetoothSocket;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Connects a Bluetooth socket in the background. On success the transport gets the socket; in
 * every case the flag is released, which ends the caller's wait.
 */
public final class OpenSocketBlock implements Function2<Object, Object, Object> {
    public final BluetoothSocket socket;
    public final BluetoothTransport transport;
    public final WaitFlag flag;

    public OpenSocketBlock(BluetoothSocket socket, BluetoothTransport transport, WaitFlag flag, Continuation continuation) {
        this.socket = socket;
        this.transport = transport;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            socket.connect();
            transport.socket = socket;
        } catch (Exception ignored) {
        } finally {
            flag.release();
        }
        return Unit.INSTANCE;
    }
}
