// Stand-in for the Flutter engine's accessibility bridge io.flutter.view.b (under its renamed
// name; not served by any registry), with only the members this project reads and calls.
package io.flutter.view;

import android.view.accessibility.AccessibilityManager;

import unnamed.EngineChannel;
import unnamed.ViewReference;

public class b {
    /** Channel to the engine. */
    public EngineChannel b;
    public AccessibilityManager c;
    /** Listener holding the view whose drawing follows the accessibility state, or null. */
    public ViewReference r;
    /** Accessible navigation is on. */
    public boolean s;
    /** The bridge is released. */
    public boolean t;
    /** Accessibility feature flags sent to the engine. */
    public int flags;

    /** Sets or clears one accessibility feature flag. */
    public void k(int flag, boolean on) {
        flags = on ? flags | flag : flags & ~flag;
    }
}
