// Stands in for the Flutter engine's io.flutter.plugin.common.BinaryMessenger: sends a binary
// message on a named channel and registers the handler that receives the messages of a channel.
// A message's bytes are those before the buffer's position; a handler gets them from position 0.
package unnamed;

import java.nio.ByteBuffer;

public interface PigeonMessenger {
    /**
     * The callback gets the reply, or null when no handler answers.
     */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /**
     * A null handler removes the channel's handler.
     */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /**
     * Stands in for BinaryMessenger.BinaryReply.
     */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    /**
     * Stands in for BinaryMessenger.BinaryMessageHandler.
     */
    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
