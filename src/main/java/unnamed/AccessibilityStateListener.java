package unnamed;

import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final io.flutter.view.b owner;

    public AccessibilityStateListener(io.flutter.view.b owner) {
        this.owner = owner;
    }

    @Override // android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
    public final void onAccessibilityStateChanged(boolean enabled) {
        io.flutter.view.b owner = this.owner;
        EngineChannel channel = owner.b;
        // When owner.t is set, the change is ignored and neither semantics nor drawing is touched.
        if (owner.t) {
            return;
        }
        if (enabled) {
            ((FlutterJNI) channel.flutterJni).setSemanticsEnabled(true);
        } else {
            // On disable, owner.s is cleared and owner.k(1, false) is called before semantics are
            // switched off in the engine.
            if (owner.s) {
                owner.s = false;
                owner.k(1, false);
            }
            ((FlutterJNI) channel.flutterJni).setSemanticsEnabled(false);
        }
        // Drawing is only adjusted when owner.r holds a view.
        ViewReference viewReference = owner.r;
        if (viewReference != null) {
            boolean touchExplorationEnabled = owner.c.isTouchExplorationEnabled();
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
