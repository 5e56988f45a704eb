/*
 * Value holder for a nullable Boolean flag, with equality and hashing based on the flag alone.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class EnabledMessage {

    public final Boolean enabled;

    public EnabledMessage(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        // Requires exactly this class, so a subclass instance is never equal. The flags are
        // compared null-aware, so two null flags are equal.
        if (other != null && other.getClass().equals(EnabledMessage.class)) {
            if (this == other) {
                return true;
            }

            EnabledMessage that = (EnabledMessage) other;
            return Intrinsics.areEqual(this.enabled, that.enabled);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The class hash times 31 plus the flag's hash; a null flag adds 0.
        int result = EnabledMessage.class.hashCode() * 31;
        return Objects.hashCode(this.enabled) + result;
    }

    @Override
    public final String toString() {
        return "IsEnabledMessage(enabled=" + this.enabled + ')';
    }
}
