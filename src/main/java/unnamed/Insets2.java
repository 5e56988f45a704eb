/*
 * Four-sided inset values with a shared NONE for all zeros and a conversion to
 * android.graphics.Insets.
 */
package unnamed;

import android.graphics.Insets;

/** Immutable left, top, right and bottom insets, compared by value. */
public final class Insets2 {
    public static final Insets2 NONE = new Insets2(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets2 of(int left, int top, int right, int bottom) {
        // All-zero requests return the shared NONE instead of a new object. equals still compares
        // by value, so callers need not rely on identity.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        }
        return new Insets2(left, top, right, bottom);
    }

    /** The same insets as the platform's type (API 29 and up). */
    public Insets toPlatform() {
        // Calling this below API 29 fails, because android.graphics.Insets does not exist there.
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Insets2)) {
            return false;
        }
        Insets2 other = (Insets2) obj;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        // Mixes the sides in field order with factor 31. For example, (1,2,3,4) gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
