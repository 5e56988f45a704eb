package unnamed;

import java.util.List;

/**
 * Type whose delegate is computed on first use and memoized. Every member forwards to that
 * delegate.
 */
public final class LazyTypeWrapper extends oz {
    public final NonNullMemoizedValue lazyValue;
    public final ConnectionSettings storageManager;
    public final ValueSupplier compute;

    public LazyTypeWrapper(ConnectionSettings storageManager, ValueSupplier compute) {
        this.storageManager = storageManager;
        this.compute = compute;
        this.lazyValue = new NonNullMemoizedValue(storageManager, compute);
    }

    public final oz getDelegate() {
        return (oz) this.lazyValue.get();
    }

    @Override
    public final List n() {
        return getDelegate().n();
    }

    @Override
    public final r2 getAnnotations() {
        return getDelegate().getAnnotations();
    }

    @Override
    public final as0 getContainer() {
        return getDelegate().getContainer();
    }

    @Override
    public final TypeScope getContainingType() {
        return getDelegate().getContainingType();
    }

    @Override
    public final boolean isRaw() {
        return getDelegate().isRaw();
    }

    @Override
    public final oz substitute(TypeTransformer transformer) {
        // Substitution stays lazy. The new wrapper applies transformer only when its own value is
        // needed, without forcing this one now.
        return new LazyTypeWrapper(this.storageManager, new BoundFunction(29, transformer, this));
    }

    @Override
    public final String toString() {
        MemoizedValue value = this.lazyValue;
        // Avoids forcing the value, including during computation, when getDelegate could re-enter
        // it.
        return (value.state == ComputationState.NOT_COMPUTED || value.state == ComputationState.COMPUTING) ? "<Not computed yet>" : getDelegate().toString();
    }

    @Override
    public final ExpandedType getUnderlyingType() {
        // Unwrap nested lazy wrappers
        oz type = this;

        // A delegate may itself be a wrapper. If the innermost type isn't ExpandedType, the cast
        // throws.
        while (type instanceof LazyTypeWrapper) {
            type = ((LazyTypeWrapper) type).getDelegate();
        }

        return (ExpandedType) type;
    }
}
