package unnamed;

import androidx.window.extensions.layout.WindowLayoutInfo;

/** Receives the window layout of the context it was added for. */
public interface LayoutListener {
    void accept(WindowLayoutInfo info);
}
