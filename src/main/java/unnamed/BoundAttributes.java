package unnamed;

/**
 * How a Java type is used when it is resolved: the usage, whether it is an annotation parameter,
 * the type parameter it bounds, and the mask of defaulted parts.
 */
public final class BoundAttributes {
    public final int usage;
    public final boolean forAnnotationParameter;
    public final Object upperBoundOf;
    public final int mask;

    private BoundAttributes(int usage, boolean forAnnotationParameter, Object upperBoundOf, int mask) {
        this.usage = usage;
        this.forAnnotationParameter = forAnnotationParameter;
        this.upperBoundOf = upperBoundOf;
        this.mask = mask;
    }

    public static BoundAttributes create(int usage, boolean forAnnotationParameter, Object upperBoundOf, int mask) {
        return new BoundAttributes(usage, forAnnotationParameter, upperBoundOf, mask);
    }
}
