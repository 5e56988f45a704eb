/*
 * Checks that DrawableManager.initialize builds a single instance and installs its hooks once, so
 * a second call keeps both, and that the instance can load a framework drawable.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableManagerTest {
    @Test
    public void initializeCreatesOneInstanceWithHooksInstalledOnce() {
        DrawableManager.initialize();
        DrawableManager manager = DrawableManager.instance;
        DrawableHooks hooks = manager.manager.hooks;
        assertNotNull(hooks);
        // The second call leaves the instance unchanged, and the resource manager still holds the
        // same hooks.
        DrawableManager.initialize();
        assertSame(manager, DrawableManager.instance);
        assertSame(hooks, DrawableResourceManager.get().hooks);
        assertNotNull(manager.getDrawable(RuntimeEnvironment.getApplication(), android.R.drawable.ic_delete));
    }
}
