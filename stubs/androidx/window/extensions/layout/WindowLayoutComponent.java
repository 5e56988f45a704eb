// Stand-in for androidx.window.extensions.layout.WindowLayoutComponent (the device's window
// extensions, not served by any registry): registers listeners for an activity's window layout.
package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.function.Consumer;

public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> consumer);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer);
}
