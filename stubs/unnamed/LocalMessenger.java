// Stands in for the Flutter engine's DartMessenger, the BinaryMessenger an engine hands to its
// plugins: a message sent on a channel goes to the handler registered for that channel on this
// messenger, and the handler's reply goes back to the sender. With no handler the reply is null.
package unnamed;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalMessenger implements PigeonMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        handler.onMessage(delivered(message), reply -> {
            if (callback != null) {
                callback.reply(delivered(reply));
            }
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    // The engine passes on the bytes before the position, read from position 0.
    private static ByteBuffer delivered(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        ByteBuffer copy = buffer.duplicate();
        copy.flip();
        return copy;
    }
}
