package unnamed;

/** Excludes the callable members (functions and variables) from a kind filter's results. */
public final class KindExclusion {
    public static final KindExclusion INSTANCE = new KindExclusion();

    private KindExclusion() {
    }
}
