/*
 * Wraps a simple type so that only its marked nullability changes, chosen by mode.
 */
package unnamed;

/**
 * A simple type with its nullability replaced: mode 1 is nullable, 0 not-null.
 */
public final class NullabilityWrapper extends DelegatingType {
    public final int mode;

    public NullabilityWrapper(SimpleKotlinType delegate, int mode) {
        super(delegate);
        this.mode = mode;
    }

    @Override
    public boolean isMarkedNullable() {
        return mode == 1;
    }

    @Override
    public DelegatingType replaceType(SimpleKotlinType delegate) {
        // Swapping the delegate keeps the same mode.
        return new NullabilityWrapper(delegate, mode);
    }

    @Override
    public SimpleKotlinType withNullability(boolean nullable) {
        // Asking for the nullability already held returns this; otherwise the wrapper is dropped,
        // so mode 1 with false gives delegate.withNullability(false).
        return nullable == isMarkedNullable() ? this : delegate.withNullability(nullable);
    }
}
