/*
 * Caches the latest window layout and fans it out to registered listeners. Both accept and
 * addListener hold one lock, so a listener added while layouts arrive sees each layout exactly
 * once. The first layout it sees is the cached one, then each later one.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/** Collects the window layouts of one context and hands each, and the last one to a new listener, to its listeners. */
public class LayoutCollector {
    public final Context context;
    public final ReentrantLock listenerLock = new ReentrantLock();
    /**
     * A LinkedHashSet, so listeners are called in the order they were added and adding one twice
     * has no effect.
     */
    public final Set listeners = new LinkedHashSet();
    /**
     * Stays null until the first accept.
     */
    public WindowLayoutInfo lastLayout;

    public LayoutCollector(Context context) {
        this.context = context;
    }

    public void accept(WindowLayoutInfo info) {
        listenerLock.lock();
        try {
            // The layout is stored before listeners run, so a listener added afterwards is given
            // this one.
            lastLayout = info;
            for (Object listener : listeners) {
                ((LayoutListener) listener).accept(info);
            }
        } finally {
            listenerLock.unlock();
        }
    }

    public void addListener(LayoutListener listener) {
        listenerLock.lock();
        try {
            // A listener added before any layout has arrived gets nothing until the first accept.
            if (lastLayout != null) {
                listener.accept(lastLayout);
            }
            // It is added only after receiving the cached layout, under the same lock, so it
            // cannot also get that layout from a concurrent accept.
            listeners.add(listener);
        } finally {
            listenerLock.unlock();
        }
    }
}
