/*
 * Adapts platform WindowInsets to the compat insets API and caches the stable insets after the
 * first read.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImplApi30 extends WindowInsetsImpl {

    public Insets2 stableInsets;

    public WindowInsetsImplApi30(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
        stableInsets = null;
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public final Insets2 getStableInsets() {
        // The four stable inset edges are read once and cached; after setStableInsets(null), the
        // next call reads them again from the platform insets.
        if (stableInsets == null) {
            int left, top, right, bottom;
            left = platformInsets.getStableInsetLeft();
            top = platformInsets.getStableInsetTop();
            right = platformInsets.getStableInsetRight();
            bottom = platformInsets.getStableInsetBottom();
            stableInsets = Insets2.of(left, top, right, bottom);
        }
        return stableInsets;
    }

    @Override
    public void setStableInsets(Insets2 stableInsets) {
        this.stableInsets = stableInsets;
    }

    @Override
    public WindowInsetsCompat consumeSystemWindowInsets() {
        // Both consume methods wrap the platform's consumed result with a null second argument and
        // leave the cached stableInsets here unchanged.
        return WindowInsetsCompat.wrap(
                platformInsets.consumeSystemWindowInsets(),
                null);
    }

    @Override
    public WindowInsetsCompat consumeStableInsets() {
        return WindowInsetsCompat.wrap(
                platformInsets.consumeStableInsets(),
                null);
    }
}
