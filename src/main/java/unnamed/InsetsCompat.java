/*
 * The base window-insets implementation wraps a WindowInsetsCompat and answers every query with a
 * neutral value. It gives NONE insets, no cutout, not consumed, not round and every type visible,
 * and returns the wrapped insets unchanged from getSystemInsets and the consume calls. Setters and
 * applyToView do nothing here. equals and hashCode go through the overridable getters, so a
 * subclass that overrides them is compared by its own values.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsCompat {

    public static final int CONSUMED;
    public final WindowInsetsCompat insets;

    static {
        // The builder is chosen by API level (30 and up, 29, or the base one), and its result is
        // passed through getSystemInsets, consumeStableInsets and consumeSystemWindowInsets.
        int sdkVersion = Build.VERSION.SDK_INT;
        (sdkVersion >= 30 ? new InsetsBuilderApi30() : sdkVersion >= 29 ? new InsetsBuilderApi29() : new InsetsBuilderBase())
                .build().impl.getSystemInsets().impl.consumeStableInsets().impl.consumeSystemWindowInsets();
        CONSUMED = 0;
    }

    public InsetsCompat(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    /**
     * Gesture, mandatory gesture and type insets all delegate to getStableInsets, so overriding
     * that one method changes all four results.
     */
    public Insets2 getSystemGestureInsets() {
        return getStableInsets();
    }

    public WindowInsetsCompat getSystemInsets() {
        return insets;
    }

    public Insets2 getStableInsets() {
        return Insets2.NONE;
    }

    public Insets2 getMandatorySystemGestureInsets() {
        return getStableInsets();
    }

    public Insets2 getTappableElementInsets() {
        return Insets2.NONE;
    }

    public Insets2 getTypeInsets() {
        return getStableInsets();
    }

    public WindowInsetsCompat consumeStableInsets() {
        return insets;
    }

    public WindowInsetsCompat consumeSystemWindowInsets() {
        return insets;
    }

    public void setOverrideInsets(Insets2[] insetsArray) {}

    public CutoutInfo getDisplayCutout() {
        return null;
    }

    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {}

    public void setStableInsets(Insets2 value) {}

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isVisible(int type) {
        return true;
    }

    public void applyToView(View view) {}

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsCompat)) {
            return false;
        }
        final InsetsCompat other = (InsetsCompat) obj;
        final boolean consumed1 = isConsumed();
        final boolean consumed2 = other.isConsumed();
        if (consumed1 != consumed2) {
            return false;
        }
        final boolean round1 = isRound();
        final boolean round2 = other.isRound();
        if (round1 != round2) {
            return false;
        }
        return Objects.equals(getStableInsets(), other.getStableInsets())
                && Objects.equals(getTappableElementInsets(), other.getTappableElementInsets())
                && Objects.equals(getDisplayCutout(), other.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal objects get equal hashes.
        return Objects.hash(isConsumed(), isRound(), getStableInsets(),
                getTappableElementInsets(), getDisplayCutout());
    }
}
