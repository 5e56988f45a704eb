/*
 * Checks how StarFlutterApi reports failed Flutter-side calls through a LocalMessenger. A
 * three-element error reply becomes a FlutterError that carries its code and details, and a
 * channel with no handler yields a "channel-error". The answer helper registers a handler that
 * records each raw request and replies with an encoded list.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Result;
import org.junit.Test;

public class StarFlutterApiTest {
    /**
     * Each channel name is this prefix followed by the method name.
     */
    private static final String API = "dev.flutter.pigeon.starxpand_sdk_wrapper.StarFlutterApi.";
    private final LocalMessenger messenger = new LocalMessenger();
    private final StarFlutterApi api = new StarFlutterApi(messenger);
    private final List<Object> results = new ArrayList<>();

    private void answer(String method, List<Object> reply, List<byte[]> received) {
        messenger.setMessageHandler(API + method, (message, replier) -> {
            // Copies the remaining message bytes so the encoded request can be compared
            // afterwards.
            byte[] bytes = new byte[message.remaining()];
            message.get(bytes);
            received.add(bytes);
            replier.reply(new PigeonCodec().encode(reply));
        });
    }

    /**
     * Callbacks receive a kotlin Result; a failure is unwrapped to its FlutterError.
     */
    private static FlutterError error(Object result) {
        return (FlutterError) ((Result.Failure) result).exception;
    }

    @Test
    public void anErrorReplyAndAMissingReplyFail() {
        List<byte[]> received = new ArrayList<>();
        answer("onConnectionComplete", Arrays.asList("code", "message", "details"), received);
        api.onConnectionComplete(true, results::add);
        api.onStatus(ConnectionStatus.CONNECTED, results::add);
        // The encoded request for onConnectionComplete(true) is the byte sequence 12, 1, 1.
        assertArrayEquals(new byte[] {12, 1, 1}, received.get(0));
        assertEquals("code", error(results.get(0)).code);
        assertEquals("details", error(results.get(0)).details);
        // No handler is registered for onStatus, so its callback gets a channel-error that names
        // the full channel.
        assertEquals("channel-error", error(results.get(1)).code);
        assertEquals("Unable to establish connection on channel: '" + API + "onStatus'.", error(results.get(1)).getMessage());
    }
}
