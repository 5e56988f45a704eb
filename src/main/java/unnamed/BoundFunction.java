/*
 * Supplier whose produce has the refiner in first refine the delegate of the lazy type in second,
 * again on every call.
 */
package unnamed;

/**
 * Kind 29: the refiner applied to a lazy type's delegate.
 */
public final class BoundFunction implements ValueSupplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public BoundFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object produce() {
        return ((TypeRefiner) first).refineType(((LazyTypeWrapper) second).getDelegate());
    }
}
