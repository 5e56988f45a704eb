package unnamed;

/** An annotation read from Java code; forWarning marks one that only warns. */
public abstract class JavaAnnotationNode implements Annotation {
    public final boolean forWarning;

    protected JavaAnnotationNode(boolean forWarning) {
        this.forWarning = forWarning;
    }
}
