/*
 * Sends three kinds of event message through the binary messenger: connection completion, log text
 * and connection status. Each call builds a channel name from a fixed prefix plus the method name,
 * and adds "." and the suffix only when the suffix is non-empty. It then sends the single argument
 * wrapped in a list, handing the reply callback and channel name to PigeonReply. All calls share
 * one codec.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class StarFlutterApi {
    public final PigeonMessenger binaryMessenger;
    public final String channelSuffix;
    /**
     * Created on first use and shared by every instance.
     */
    public static final Lazy codec = LazyKt.lazy(PigeonCodec::new);

    public StarFlutterApi(PigeonMessenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
        // The suffix is always empty here, so channel names never carry the suffix part.
        this.channelSuffix = "";
    }

    public final void onConnectionComplete(boolean connected, UnaryFunction reply) {
        String channelName = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarFlutterApi.onConnectionComplete" + (this.channelSuffix.length() > 0 ? "." + this.channelSuffix : "");
        new MessageChannel(this.binaryMessenger, channelName, (ChannelCodec) codec.getValue(), 2).send(CollectionsKt.listOf(Boolean.valueOf(connected)), new PigeonReply(reply, channelName));
    }

    public final void onLog(String message, UnaryFunction reply) {
        String channelName = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarFlutterApi.onLog" + (this.channelSuffix.length() > 0 ? "." + this.channelSuffix : "");
        new MessageChannel(this.binaryMessenger, channelName, (ChannelCodec) codec.getValue(), 2).send(CollectionsKt.listOf(message), new PigeonReply(reply, channelName));
    }

    public final void onStatus(ConnectionStatus connectionStatus, UnaryFunction reply) {
        String channelName = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarFlutterApi.onStatus" + (this.channelSuffix.length() > 0 ? "." + this.channelSuffix : "");
        new MessageChannel(this.binaryMessenger, channelName, (ChannelCodec) codec.getValue(), 2).send(CollectionsKt.listOf(connectionStatus), new PigeonReply(reply, channelName));
    }
}
