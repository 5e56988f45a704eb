package unnamed;

/** Settings of the Java resolver: where errors are reported. */
public final class ResolverSettings {
    public final Callback reporter;

    public ResolverSettings(Callback reporter) {
        this.reporter = reporter;
    }
}
