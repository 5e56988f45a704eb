/*
 * Process-wide holder that initialize creates on its first call, fetching the
 * DrawableResourceManager and installing DrawableHooks on it; later calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableManager {

    public static DrawableManager instance;

    public static final PorterDuff.Mode TINT_MODE = PorterDuff.Mode.SRC_IN;

    public DrawableResourceManager manager;

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new DrawableManager();
            instance.manager = DrawableResourceManager.get();
            DrawableResourceManager manager = instance.manager;
            DrawableHooks hooks = new DrawableHooks();
            // The hooks are set under the manager's own lock as well as the class lock.
            synchronized (manager) {
                manager.hooks = hooks;
            }
        }
    }

    /**
     * Only the instance made by initialize has a manager; any other instance fails here with
     * NullPointerException.
     */
    public final synchronized Drawable getDrawable(Context context, int drawableId) {
        return manager.getDrawable(context, drawableId);
    }
}
