/*
 * Pairs a nullability qualifier with a warning-only flag as an immutable value that is compared,
 * hashed and printed by both fields.
 */
package unnamed;

/** A nullability qualifier, and whether it only warns. */
public final class QualifierWithStatus {
    public final Nullability qualifier;
    public final boolean warningOnly;

    public QualifierWithStatus(Nullability qualifier, boolean warningOnly) {
        this.qualifier = qualifier;
        this.warningOnly = warningOnly;
    }

    /**
     * Returns the given status itself when its flag already matches, so a new object is made only
     * when the flag changes.
     */
    public static QualifierWithStatus withWarning(QualifierWithStatus status, boolean warningOnly) {
        return status.warningOnly == warningOnly ? status : new QualifierWithStatus(status.qualifier, warningOnly);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualifierWithStatus && ((QualifierWithStatus) other).qualifier == qualifier
                && ((QualifierWithStatus) other).warningOnly == warningOnly;
    }

    @Override
    public int hashCode() {
        // Combines the qualifier's hash with 1 or 0 for the flag, covering the same two fields
        // that equals compares.
        return qualifier.hashCode() * 31 + (warningOnly ? 1 : 0);
    }

    @Override
    public String toString() {
        return "QualifierWithStatus(qualifier=" + qualifier + ", isForWarningOnly=" + warningOnly + ")";
    }
}
