/*
 * Defers building a KotlinType until one of its members is first needed. Every override forwards
 * to the delegate that lazyValue produces from the compute supplier. refine returns another lazy
 * wrapper on the same storage manager, and unwrap strips chained wrappers down to an ExpandedType.
 */
package unnamed;

import java.util.List;

public final class LazyTypeWrapper extends KotlinType {
    public final NonNullMemoizedValue lazyValue;
    public final ConnectionSettings storageManager;
    public final ValueSupplier compute;

    public LazyTypeWrapper(ConnectionSettings storageManager, ValueSupplier compute) {
        this.storageManager = storageManager;
        this.compute = compute;
        this.lazyValue = new NonNullMemoizedValue(storageManager, compute);
    }

    public final KotlinType getDelegate() {
        return (KotlinType) this.lazyValue.get();
    }

    @Override
    public final List getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public final RecordSet getAnnotations() {
        return getDelegate().getAnnotations();
    }

    @Override
    public final TypeConstructor getConstructor() {
        return getDelegate().getConstructor();
    }

    @Override
    public final MemberScope getMemberScope() {
        return getDelegate().getMemberScope();
    }

    @Override
    public final boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    @Override
    public final KotlinType refine(TypeRefiner transformer) {
        // The BoundFunction holding the transformer and this wrapper is handed to the new wrapper
        // as its supplier rather than run here.
        return new LazyTypeWrapper(this.storageManager, new BoundFunction(29, transformer, this));
    }

    @Override
    public final String toString() {
        MemoizedValue value = this.lazyValue;
        // A placeholder is returned while the value is not computed or is being computed, so
        // printing never forces the computation.
        return (value.state == ComputationState.NOT_COMPUTED || value.state == ComputationState.COMPUTING) ? "<Not computed yet>" : getDelegate().toString();
    }

    @Override
    public final ExpandedType unwrap() {
        // Unwrap nested lazy wrappers
        KotlinType type = this;

        // A delegate can itself be a LazyTypeWrapper, such as one made by refine, so delegates are
        // forced until a non-wrapper type is reached.
        while (type instanceof LazyTypeWrapper) {
            type = ((LazyTypeWrapper) type).getDelegate();
        }

        return (ExpandedType) type;
    }
}
