package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holder of four values whose roles depend on the kind:
 * 12, a type-alias expansion step: the enclosing expansion, the alias, its arguments and the
 * mapping from the alias's parameters to them;
 * 13, a discovery runner step: the completion flag, the name, the token and the result holder;
 * 15, the LAN printer search of a discoverer: the discoverer, the scope, the collector and the
 * completion flag. It runs as a coroutine block and receives the search's replies.
 */
public final class Substitution implements Function2<Object, Object, Object>, DiscoveryCallback {
    public final Object parent;
    public final Object descriptor;
    public final Object arguments;
    public final Object mapping;
    public final int kind;
    public CancelToken token;
    public Object channel;

    public Substitution(Object parent, Object descriptor, Object arguments, Object mapping, int kind) {
        this.parent = parent;
        this.descriptor = descriptor;
        this.arguments = arguments;
        this.mapping = mapping;
        this.kind = kind;
    }

    /** True when this expansion or an enclosing one expands the alias. */
    public boolean isRecursive(Object alias) {
        for (Substitution step = this; step != null; step = (Substitution) step.parent) {
            if (step.descriptor == alias) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (kind == 15) {
            // The search runs until the token stops it; the replies arrive through onFound.
            TimerHolder timers = new TimerHolder(4);
            PaperSize.startDiscovery(this, timers, null);
            try {
                while (token != null && !token.stopped) {
                    Thread.sleep(10L);
                }
            } catch (InterruptedException ignored) {
            }
            timers.stopped = true;
        } else {
            ((CompletionFlag) parent).done = true;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onFound(DeviceAddress address) {
        ((PrinterCollector) arguments).offer(((UsbDiscoverer) parent).createLanResult(address));
    }

    @Override
    public void onFinished() {
        ((PrinterCollector) arguments).close();
        ((CompletionFlag) mapping).done = true;
    }
}
