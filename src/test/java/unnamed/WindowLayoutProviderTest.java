/*
 * Tests WindowLayoutProvider with a fake WindowLayoutComponent that records every consumer passed
 * to add and remove. For a non-activity context, a listener gets one layout at once and the
 * component is never subscribed. For an activity, listeners share one component subscription and a
 * newcomer gets the last layout. The subscription is removed only when the last listener leaves.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WindowLayoutProviderTest {
    /**
     * These lists keep the consumer instances so the test can check that the removed consumer is
     * the one that was added.
     */
    private final List<Consumer<WindowLayoutInfo>> added = new ArrayList<>();
    private final List<Consumer<WindowLayoutInfo>> removed = new ArrayList<>();
    private final WindowLayoutComponent component = new WindowLayoutComponent() {
        @Override
        public void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> consumer) {
            added.add(consumer);
        }

        @Override
        public void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer) {
            removed.add(consumer);
        }
    };
    private final WindowLayoutProvider provider = new WindowLayoutProvider(component, new WindowAdapter());

    @Test
    public void otherContextsGetOneLayoutAtOnce() {
        List<WindowLayoutInfo> got = new ArrayList<>();
        LayoutListener listener = got::add;
        // Runnable::run runs callbacks inline, so deliveries are visible at once.
        provider.addListener(RuntimeEnvironment.getApplication(), Runnable::run, listener);
        assertEquals(1, got.size());
        provider.removeListener(listener);
        // Adding the listener again after removal delivers another layout, making 2.
        provider.addListener(RuntimeEnvironment.getApplication(), Runnable::run, listener);
        assertEquals(2, got.size());
        assertEquals(0, added.size());
    }

    @Test
    public void activityListenersShareOneSubscriptionUntilTheLastGoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<WindowLayoutInfo> first = new ArrayList<>();
        List<WindowLayoutInfo> second = new ArrayList<>();
        LayoutListener l1 = first::add;
        LayoutListener l2 = second::add;
        provider.addListener(activity, Runnable::run, l1);
        WindowLayoutInfo layout = new WindowLayoutInfo(List.of());
        // Acts as the component pushing a layout to the provider's single consumer.
        added.get(0).accept(layout);
        provider.addListener(activity, Runnable::run, l2);
        assertEquals(1, added.size());
        // The second listener gets the stored layout when it registers, without a new push.
        assertEquals(List.of(layout), first);
        assertEquals(List.of(layout), second);

        provider.removeListener(l1);
        assertEquals(0, removed.size());
        provider.removeListener(l2);
        // Removing a listener that is already gone changes nothing, so removed stays at 1.
        provider.removeListener(l2);
        assertEquals(1, removed.size());
        // The consumer removed is the same one that was subscribed.
        assertSame(added.get(0), removed.get(0));
    }
}
