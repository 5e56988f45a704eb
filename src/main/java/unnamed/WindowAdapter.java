package unnamed;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

/** Registers consumers with the window extensions. */
public class WindowAdapter {
    /**
     * Registers a listener for the activity's layouts that hands each value of the given kind to
     * the consumer, and returns how to remove it.
     */
    public Subscription subscribe(WindowLayoutComponent component, ClassRef kind, Activity activity, Function1 consumer)
            throws NoSuchMethodException {
        Consumer<WindowLayoutInfo> listener = info -> {
            if (kind.jClass.isInstance(info)) {
                consumer.invoke(info);
            }
        };
        component.addWindowLayoutInfoListener(activity, listener);
        return new Subscription(WindowLayoutComponent.class.getMethod("removeWindowLayoutInfoListener", Consumer.class),
                component, listener);
    }
}
