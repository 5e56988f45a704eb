/*
 * The constructor hands its arguments straight to FunctionReferenceImpl, which keeps the bound
 * receiver.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Reference to {@link LayoutCollector#accept} bound to one collector. */
public final class CollectorReference extends FunctionReferenceImpl implements Function1 {
    public CollectorReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /**
     * Casts the bound receiver to LayoutCollector and the argument to WindowLayoutInfo, so any
     * other types throw ClassCastException; it always returns Unit.
     */
    @Override
    public Object invoke(Object info) {
        ((LayoutCollector) getBoundReceiver()).accept((WindowLayoutInfo) info);
        return Unit.INSTANCE;
    }
}
