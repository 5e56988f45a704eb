/*
 * Wraps a window's DisplayCutout so wrappers compare and hash by the cutout's own equality rather
 * than by identity.
 */
package unnamed;

import android.view.DisplayCutout;

import java.util.Objects;

/** The display cutout of a window, compared by value. */
public final class CutoutInfo {
    public final DisplayCutout cutout;

    public CutoutInfo(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public boolean equals(Object obj) {
        // Null cutouts are allowed, and two wrappers of null are equal.
        return obj instanceof CutoutInfo && Objects.equals(cutout, ((CutoutInfo) obj).cutout);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(cutout);
    }
}
