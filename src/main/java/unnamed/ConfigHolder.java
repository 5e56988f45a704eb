/*
 * Immutable value pairing a KotlinType with two boolean flags.
 */
package unnamed;

public final class ConfigHolder {
    public final KotlinType source;
    public final boolean isEnabled;
    public final boolean isActive;

    public ConfigHolder(KotlinType source, boolean isEnabled, boolean isActive) {
        // Calling getClass rejects a null source early with NullPointerException.
        source.getClass();
        this.source = source;
        this.isEnabled = isEnabled;
        this.isActive = isActive;
    }
}
