package unnamed;

/**
 * Sends events to the Dart side, one channel per method. A non-empty suffix would be appended to
 * the channel name after a dot.
 */
public final class StarFlutterApi {
    public final PigeonMessenger binaryMessenger;
    public final String channelSuffix;
    /**
     * One codec is shared by every instance and every channel.
     */
    public static final LazyCodec codec = new LazyCodec(new CodecSettings(2));

    public StarFlutterApi(PigeonMessenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
        // With an empty suffix, channel names are used as they are.
        this.channelSuffix = "";
    }

    public final void sendOnConnectionComplete(boolean z, UnaryFunction reply) {
        String str = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarFlutterApi.onConnectionComplete" + (this.channelSuffix.length() > 0 ? "." + this.channelSuffix : "");
        // A new channel is built for every call, and the reply callback is wrapped with the
        // channel name.
        new MessageChannel(this.binaryMessenger, str, (ChannelCodec) codec.getValue(), 2).send(ArgumentLists.of(Boolean.valueOf(z)), new ReplyHandler(reply, str, 2));
    }

    public final void sendOnLog(String str, UnaryFunction reply) {
        String str2 = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarFlutterApi.onLog" + (this.channelSuffix.length() > 0 ? "." + this.channelSuffix : "");
        new MessageChannel(this.binaryMessenger, str2, (ChannelCodec) codec.getValue(), 2).send(ArgumentLists.of(str), new ReplyHandler(reply, str2, 0));
    }

    public final void sendOnStatus(ConnectionStatus connectionStatus, UnaryFunction reply) {
        String str = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarFlutterApi.onStatus" + (this.channelSuffix.length() > 0 ? "." + this.channelSuffix : "");
        new MessageChannel(this.binaryMessenger, str, (ChannelCodec) codec.getValue(), 2).send(ArgumentLists.of(connectionStatus), new ReplyHandler(reply, str, 1));
    }
}
