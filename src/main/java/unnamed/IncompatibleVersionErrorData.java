/*
 * Holds the details of a version mismatch: the actual and expected versions, a file path and a
 * class id. Equality and hash both cover all four fields. expectedVersion is the only field
 * allowed to be null; the other three are dereferenced directly.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IncompatibleVersionErrorData {
    public final ClassId classId;
    public final Object expectedVersion;
    public final String filePath;
    public final Object actualVersion;

    public IncompatibleVersionErrorData(Object actualVersion, Object expectedVersion, String filePath, ClassId classId) {
        this.actualVersion = actualVersion;
        this.expectedVersion = expectedVersion;
        this.filePath = filePath;
        this.classId = classId;
    }

    @Override
    public String toString() {
        return "IncompatibleVersionErrorData(actualVersion=" + this.actualVersion + ", expectedVersion=" + this.expectedVersion + ", filePath=" + this.filePath + ", classId=" + this.classId + ')';
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with the usual 31 multiplier, in the same order that
        // equals compares them. A null expectedVersion adds 0, so it hashes the same way every
        // time.
        return ((this.actualVersion.hashCode() * 31 + (this.expectedVersion == null ? 0 : this.expectedVersion.hashCode())) * 31 + this.filePath.hashCode()) * 31 + this.classId.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IncompatibleVersionErrorData) {
                IncompatibleVersionErrorData data = (IncompatibleVersionErrorData) other;
                // Intrinsics.areEqual treats two null expectedVersion values as equal. The other
                // three fields are compared with equals on this object's value, so they must be
                // non-null.
                if (this.actualVersion.equals(data.actualVersion) && Intrinsics.areEqual(this.expectedVersion, data.expectedVersion) && this.filePath.equals(data.filePath) && this.classId.equals(data.classId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
