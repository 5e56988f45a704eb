package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Window insets, read through {@link #impl}: the platform's insets or, with none, the base behaviour. */
public class WindowInsetsCompat {
    public final InsetsCompat impl;

    public WindowInsetsCompat() {
        this.impl = new InsetsCompat(this);
    }

    private WindowInsetsCompat(WindowInsets insets) {
        this.impl = new WindowInsetsImplApi30(this, insets);
    }

    /** Wraps platform insets; with an attached view, the view's root insets and root view are applied too. */
    public static WindowInsetsCompat wrap(WindowInsets insets, View view) {
        WindowInsetsCompat compat = new WindowInsetsCompat(insets);
        if (view != null && view.isAttachedToWindow()) {
            compat.impl.setRootWindowInsets(wrap(view.getRootWindowInsets(), null));
            compat.impl.applyToView(view.getRootView());
        }
        return compat;
    }
}
