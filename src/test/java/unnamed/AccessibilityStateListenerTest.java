package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityStateListenerTest {
    private final FlutterJNI jni = new FlutterJNI();
    private final RenderHostView view = new RenderHostView(RuntimeEnvironment.getApplication(), new EngineChannel(jni));
    private final io.flutter.view.b owner = new io.flutter.view.b();
    private final AccessibilityStateListener listener = new AccessibilityStateListener(owner);

    {
        owner.b = new EngineChannel(jni);
        owner.c = RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager.class);
        owner.r = new ViewReference(view);
    }

    @Test
    public void disableEndsNavigationAndSemanticsAndStopsDrawing() {
        owner.s = true;
        owner.flags = 1;
        jni.semanticsEnabled = true;
        listener.onAccessibilityStateChanged(false);
        assertFalse(owner.s);
        assertEquals(0, owner.flags);
        assertFalse(jni.semanticsEnabled);
        assertTrue(view.willNotDraw());

        listener.onAccessibilityStateChanged(true);
        assertTrue(jni.semanticsEnabled);
        assertFalse(view.willNotDraw());
    }

    @Test
    public void viewKeepsDrawingUnderTouchExplorationOrSoftwareRendering() {
        shadowOf(owner.c).setTouchExplorationEnabled(true);
        listener.onAccessibilityStateChanged(false);
        assertFalse(view.willNotDraw());

        shadowOf(owner.c).setTouchExplorationEnabled(false);
        jni.softwareRenderingEnabled = true;
        listener.onAccessibilityStateChanged(false);
        assertFalse(view.willNotDraw());
    }

    @Test
    public void releasedOwnerIgnoresChanges() {
        owner.t = true;
        owner.s = true;
        jni.semanticsEnabled = true;
        listener.onAccessibilityStateChanged(false);
        assertTrue(jni.semanticsEnabled);
        assertTrue(owner.s);
        assertFalse(view.willNotDraw());
    }
}
