// Stands in for the Flutter engine's io.flutter.plugin.common.BasicMessageChannel: a named channel
// on a messenger whose messages and replies go through a codec. The constructor's kind (2, the
// basic message channel, the only kind built here) is not kept.
package unnamed;

import android.util.Log;

public final class MessageChannel {
    public final PigeonMessenger messenger;
    public final String name;
    public final ChannelCodec codec;

    public MessageChannel(PigeonMessenger messenger, String name, ChannelCodec codec, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Sends the encoded message; the callback, if any, gets the decoded reply.
     */
    public void send(Object message, ReplyHandler callback) {
        messenger.send(name, codec.encode(message), callback == null ? null : reply -> callback.discardGeneration(codec.decode(reply)));
    }

    /**
     * Registers the handler for this channel's messages, or removes it when handler is null. A
     * handler that throws gets a null reply sent back, as the engine does.
     */
    public void setMessageHandler(MessageHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            try {
                handler.onMessage(codec.decode(message), answer -> reply.reply(codec.encode(answer)));
            } catch (RuntimeException e) {
                Log.e("BasicMessageChannel#" + name, "Failed to handle message", e);
                reply.reply(null);
            }
        });
    }

    /**
     * Stands in for BasicMessageChannel.MessageHandler.
     */
    public interface MessageHandler {
        void onMessage(Object message, ReplyHandler reply);
    }
}
