package unnamed;

/** A Java class as a source of members. */
public final class JavaClassRef {
    public final Class klass;

    public JavaClassRef(Class klass) {
        this.klass = klass;
    }
}
