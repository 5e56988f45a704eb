package unnamed;

/** The report level of nullability annotations. */
public final class NullabilitySettings {
    public final Severity level;

    public NullabilitySettings(Severity level) {
        this.level = level;
    }
}
