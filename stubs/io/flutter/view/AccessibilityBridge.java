// Stand-in for the Flutter engine's accessibility bridge io.flutter.view.AccessibilityBridge (not
// served by any registry), with only the members this project reads and calls.
package io.flutter.view;

import android.view.accessibility.AccessibilityManager;

import unnamed.EngineChannel;
import unnamed.ViewReference;

public class AccessibilityBridge {
    /** Channel to the engine. */
    public EngineChannel accessibilityChannel;
    public AccessibilityManager accessibilityManager;
    /** Listener holding the view whose drawing follows the accessibility state, or null. */
    public ViewReference onAccessibilityChangeListener;
    /** Accessible navigation is on. */
    public boolean accessibleNavigation;
    /** The bridge is released. */
    public boolean isReleased;
    /** Accessibility feature flags sent to the engine. */
    public int accessibilityFeatureFlags;

    /** Sets or clears one accessibility feature flag. */
    public void setAccessibilityFeature(int flag, boolean on) {
        accessibilityFeatureFlags = on ? accessibilityFeatureFlags | flag : accessibilityFeatureFlags & ~flag;
    }
}
