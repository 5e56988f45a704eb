// Stand-in for androidx.window.extensions.layout.WindowLayoutInfo (the device's window
// extensions, not served by any registry): the display features of a window.
package androidx.window.extensions.layout;

import java.util.List;

public class WindowLayoutInfo {
    private final List displayFeatures;

    public WindowLayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
