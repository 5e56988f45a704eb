package unnamed;

import android.view.WindowInsets;

/** Insets backed by the platform's window insets. */
public class WindowInsetsImpl extends InsetsCompat {
    public final WindowInsets platformInsets;

    public WindowInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host);
        this.platformInsets = platformInsets;
    }
}
