/*
 * Drives AccessibilityStateListener by calling onAccessibilityStateChanged directly, then checks
 * the owner's navigation flag and feature flags, the engine's semantics flag and whether the host
 * view skips drawing. Disabling clears these and stops drawing unless touch exploration or
 * software rendering is on, and a released owner ignores the call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityStateListenerTest {
    /**
     * JUnit makes a new instance for each test, so these fields and the initializer below give
     * every test fresh state.
     */
    private final FlutterJNI jni = new FlutterJNI();
    private final RenderHostView view = new RenderHostView(RuntimeEnvironment.getApplication(), new EngineChannel(jni));
    private final AccessibilityBridge owner = new AccessibilityBridge();
    private final AccessibilityStateListener listener = new AccessibilityStateListener(owner);

    {
        // This channel and the view's channel wrap the same jni, so semantics changes made through
        // the listener show up in jni.semanticsEnabled.
        owner.accessibilityChannel = new EngineChannel(jni);
        owner.accessibilityManager = RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager.class);
        // Through this reference the listener reaches the view whose drawing it switches.
        owner.onAccessibilityChangeListener = new ViewReference(view);
    }

    @Test
    public void disableEndsNavigationAndSemanticsAndStopsDrawing() {
        owner.accessibleNavigation = true;
        owner.accessibilityFeatureFlags = 1;
        jni.semanticsEnabled = true;
        listener.onAccessibilityStateChanged(false);
        assertFalse(owner.accessibleNavigation);
        assertEquals(0, owner.accessibilityFeatureFlags);
        assertFalse(jni.semanticsEnabled);
        assertTrue(view.willNotDraw());

        // The same listener then has to reverse the earlier disable.
        listener.onAccessibilityStateChanged(true);
        assertTrue(jni.semanticsEnabled);
        assertFalse(view.willNotDraw());
    }

    @Test
    public void viewKeepsDrawingUnderTouchExplorationOrSoftwareRendering() {
        shadowOf(owner.accessibilityManager).setTouchExplorationEnabled(true);
        listener.onAccessibilityStateChanged(false);
        assertFalse(view.willNotDraw());

        shadowOf(owner.accessibilityManager).setTouchExplorationEnabled(false);
        jni.softwareRenderingEnabled = true;
        listener.onAccessibilityStateChanged(false);
        assertFalse(view.willNotDraw());
    }

    @Test
    public void releasedOwnerIgnoresChanges() {
        owner.isReleased = true;
        owner.accessibleNavigation = true;
        jni.semanticsEnabled = true;
        listener.onAccessibilityStateChanged(false);
        assertTrue(jni.semanticsEnabled);
        assertTrue(owner.accessibleNavigation);
        assertFalse(view.willNotDraw());
    }
}
