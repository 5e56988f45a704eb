package unnamed;

import java.util.function.BiConsumer;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferedChannel;

/**
 * On close, runs the close callback and closes the channel. It then drains the elements still held
 * and passes each one, with the cause, to the failure callback.
 */
public final class ChannelCloseHandler implements OneArgFunction {
    public final Substitution holder;
    public final CloseCallback onClose;
    public final BiConsumer onFailure;

    public ChannelCloseHandler(CloseCallback closeCallback, Substitution substitution, BiConsumer failureCallback) {
        this.onClose = closeCallback;
        this.holder = substitution;
        this.onFailure = failureCallback;
    }

    @Override
    public final Object invoke(Object argument) {
        Throwable cause = (Throwable) argument;
        this.onClose.invoke(cause);
        BufferedChannel bufferedChannel = (BufferedChannel) this.holder.channel;
        bufferedChannel.close(cause);
        while (true) {
            // The elements still held after the close are taken one at a time; a channel that is
            // closed for receive has none left.
            Object element = null;
            if (!bufferedChannel.isClosedForReceive() && !bufferedChannel.isEmpty()) {
                element = bufferedChannel.poll();
            }
            // No element ends the drain. Each element goes to onFailure with the cause, and the
            // loop tries the next one.
            if (element == null) {
                return Unit.INSTANCE;
            }
            this.onFailure.accept(element, cause);
        }
    }
}
