/*
 * Shares one window-layout collector per context among any number of listeners, with all
 * bookkeeping done under one lock. addListener creates a collector the first time a context is
 * seen. For an Activity it subscribes that collector to the window layout component through the
 * adapter and keeps the returned subscription; for any other context it feeds the collector a
 * layout built from an empty feature list straight away. removeListener drops the listener, and
 * when its collector has no listeners left it removes the collector and undoes the subscription.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutProvider implements WindowLayoutSource {
    public final WindowAdapter adapter;
    /**
     * Maps each context to its collector. An entry exists only while the context has at least one
     * listener.
     */
    public final LinkedHashMap contextToCollector;
    /**
     * Maps each collector to its subscription, filled only for collectors created for an Activity;
     * removeListener uses it to unsubscribe.
     */
    public final LinkedHashMap collectorToConsumer;
    /**
     * Guards all three maps. Every method here takes it before touching them.
     */
    public final ReentrantLock lock;
    /**
     * Maps each listener to the context it was registered with, so removeListener can find the
     * collector from the listener alone. Registering the same listener again replaces its earlier
     * context.
     */
    public final LinkedHashMap listenerToContext;
    public final WindowLayoutComponent windowLayoutComponent;

    public WindowLayoutProvider(WindowLayoutComponent windowLayoutComponent, WindowAdapter windowAdapter) {
        this.windowLayoutComponent = windowLayoutComponent;
        this.adapter = windowAdapter;
        this.lock = new ReentrantLock();
        this.contextToCollector = new LinkedHashMap();
        this.listenerToContext = new LinkedHashMap();
        this.collectorToConsumer = new LinkedHashMap();
    }

    @Override // unnamed.WindowLayoutSource
    public final void addListener(Context context, ListenerExecutor executor, LayoutListener listener) {
        try {
            LinkedHashMap linkedHashMap = this.contextToCollector;
            ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            try {
                LayoutCollector layoutCollector = (LayoutCollector) linkedHashMap.get(context);
                LinkedHashMap linkedHashMap2 = this.listenerToContext;
                // A context that is already known only gains the listener; no second subscription
                // is made. For example, two listeners on one Activity share a single collector and
                // a single subscription.
                if (layoutCollector != null) {
                    layoutCollector.addListener(listener);
                    linkedHashMap2.put(listener, context);
                }
                if (layoutCollector == null) {
                    // The collector is stored and the listener attached before the collector is
                    // subscribed or fed any layout.
                    LayoutCollector layoutCollector2 = new LayoutCollector(context);
                    linkedHashMap.put(context, layoutCollector2);
                    linkedHashMap2.put(listener, context);
                    layoutCollector2.addListener(listener);
                    if (context instanceof Activity) {
                        WindowAdapter androidxWindowAdapter = this.adapter;
                        WindowLayoutComponent implicitWindowComponent = this.windowLayoutComponent;
                        Activity activity = (Activity) context;
                        // Wraps the collector's accept method as the callback handed to the
                        // adapter; the arguments give that method's name and signature.
                        CollectorReference collectorReference = new CollectorReference(1, layoutCollector2, LayoutCollector.class, "accept", "accept(Landroidx/window/extensions/layout/WindowLayoutInfo;)V", 0);
                        Subscription subscription = androidxWindowAdapter.subscribe(implicitWindowComponent, TypeReflection.factory.classOf(WindowLayoutInfo.class), activity, collectorReference);
                        this.collectorToConsumer.put(layoutCollector2, subscription);
                    } else {
                        // Contexts that are not an Activity get no subscription, so removeListener
                        // finds nothing to undo for them.
                        layoutCollector2.accept(new WindowLayoutInfo(Defaults.EMPTY_LIST));
                    }
                }
            } finally {
                reentrantLock.unlock();
            }
        } catch (Throwable thrown) {
            // Any throwable is rethrown as it is, whether checked or not.
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.WindowLayoutSource
    public final void removeListener(LayoutListener listener) {
        try {
            LinkedHashMap linkedHashMap = this.contextToCollector;
            LinkedHashMap linkedHashMap2 = this.listenerToContext;
            ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            try {
                Context context = (Context) linkedHashMap2.get(listener);
                // An unknown listener, or a context with no collector, returns early; the finally
                // block still releases the lock.
                if (context == null) {
                    return;
                }
                LayoutCollector layoutCollector = (LayoutCollector) linkedHashMap.get(context);
                if (layoutCollector == null) {
                    return;
                }
                Set set = layoutCollector.listeners;
                // The collector's own lock is taken inside the provider lock, so the locking order
                // is always the provider lock first, then the collector lock.
                ReentrantLock reentrantLock2 = layoutCollector.listenerLock;
                reentrantLock2.lock();
                try {
                    set.remove(listener);
                } finally {
                    reentrantLock2.unlock();
                }
                linkedHashMap2.remove(listener);
                // Only when the last listener leaves is the collector dropped. Its subscription,
                // if any, is then undone by invoking the stored remove method with its target and
                // argument. For example, with two listeners on one Activity, removing the first
                // keeps the subscription and removing the second ends it.
                if (set.isEmpty()) {
                    linkedHashMap.remove(context);
                    Subscription subscription = (Subscription) this.collectorToConsumer.remove(layoutCollector);
                    if (subscription != null) {
                        subscription.removeMethod.invoke(subscription.target, subscription.argument);
                    }
                }
            } finally {
                reentrantLock.unlock();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
