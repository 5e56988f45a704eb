package unnamed;

import android.view.accessibility.AccessibilityManager;

import io.flutter.view.AccessibilityBridge;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AccessibilityBridge owner;

    public AccessibilityStateListener(AccessibilityBridge owner) {
        this.owner = owner;
    }

    @Override // android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
    public final void onAccessibilityStateChanged(boolean enabled) {
        AccessibilityBridge owner = this.owner;
        EngineChannel channel = owner.accessibilityChannel;
        // When the bridge is released, the change is ignored and neither semantics nor drawing is
        // touched.
        if (owner.isReleased) {
            return;
        }
        if (enabled) {
            channel.flutterJni.setSemanticsEnabled(true);
        } else {
            // On disable, accessible navigation and its feature flag are cleared before semantics are
            // switched off in the engine.
            if (owner.accessibleNavigation) {
                owner.accessibleNavigation = false;
                owner.setAccessibilityFeature(1, false);
            }
            channel.flutterJni.setSemanticsEnabled(false);
        }
        // Drawing is only adjusted when the change listener holds a view.
        ViewReference viewReference = owner.onAccessibilityChangeListener;
        if (viewReference != null) {
            boolean touchExplorationEnabled = owner.accessibilityManager.isTouchExplorationEnabled();
            RenderHostView hostView = (RenderHostView) viewReference.view;
            // Under software rendering the view always draws, whatever the accessibility state.
            if (hostView.engine.renderer.flutterJni.getIsSoftwareRenderingEnabled()) {
                hostView.setWillNotDraw(false);
                return;
            }
            // Skip drawing only when neither accessibility nor touch exploration is active.
            hostView.setWillNotDraw(!enabled && !touchExplorationEnabled);
        }
    }
}
