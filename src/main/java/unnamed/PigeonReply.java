package unnamed;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Hands the reply to a message sent to the Dart side on to the caller's callback, as a Result: an
 * error when the reply holds code, message and details, a channel error when no reply came, and
 * success otherwise.
 */
public final class PigeonReply implements ReplyHandler {
    public final UnaryFunction callback;
    public final String channelName;

    public PigeonReply(UnaryFunction callback, String channelName) {
        this.callback = callback;
        this.channelName = channelName;
    }

    @Override
    public void discardGeneration(Object reply) {
        if (!(reply instanceof List)) {
            callback.invoke(ResultKt.createFailure(new FlutterError("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "")));
            return;
        }
        List<?> list = (List<?>) reply;
        if (list.size() > 1) {
            callback.invoke(ResultKt.createFailure(new FlutterError((String) list.get(0), (String) list.get(1), list.get(2))));
        } else {
            callback.invoke(Unit.INSTANCE);
        }
    }
}
