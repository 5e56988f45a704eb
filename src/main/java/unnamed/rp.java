package unnamed;

public abstract class rp implements Cloneable, l40 {
    public o5 g = o5.g;

    /**
     * Implementations may throw the checked es, which callers must handle or declare.
     */
    public abstract rp d(y8 input, oj extensions) throws es;

    public abstract rp e(yp other);

    public abstract x c();
}
