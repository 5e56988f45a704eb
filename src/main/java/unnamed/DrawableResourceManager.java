/*
 * A lazily created, process-wide singleton that loads drawables straight from the given Context;
 * the hooks field is held but not used when loading.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads drawables for the app, with the hooks the app installed. */
public final class DrawableResourceManager {
    private static DrawableResourceManager instance;

    public DrawableHooks hooks;

    public static synchronized DrawableResourceManager get() {
        // Because get is synchronized, concurrent first calls create only one instance.
        if (instance == null) {
            instance = new DrawableResourceManager();
        }
        return instance;
    }

    public synchronized Drawable getDrawable(Context context, int drawableId) {
        return context.getDrawable(drawableId);
    }
}
