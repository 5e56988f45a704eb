/*
 * A simple type that forwards constructor, arguments, nullability, annotations and member scope to
 * a wrapped type. Through replaceType, subclasses decide how a changed delegate is wrapped again,
 * which keeps their own behavior across nullability changes and refinement.
 */
package unnamed;

import java.util.List;

/**
 * A simple type that answers through a delegate; subclasses change one aspect of it.
 */
public abstract class DelegatingType extends SimpleKotlinType {
    public final SimpleKotlinType delegate;

    public DelegatingType(SimpleKotlinType delegate) {
        this.delegate = delegate;
    }

    /**
     * Must wrap the given delegate in the subclass's own kind of type, because withNullability and
     * refine depend on it.
     */
    public abstract DelegatingType replaceType(SimpleKotlinType delegate);

    @Override
    public TypeConstructor getConstructor() {
        return delegate.getConstructor();
    }

    @Override
    public List getArguments() {
        return delegate.getArguments();
    }

    @Override
    public boolean isMarkedNullable() {
        return delegate.isMarkedNullable();
    }

    @Override
    public RecordSet getAnnotations() {
        return delegate.getAnnotations();
    }

    @Override
    public MemberScope getMemberScope() {
        return delegate.getMemberScope();
    }

    @Override
    public SimpleKotlinType withNullability(boolean nullable) {
        // Returns this when nullability already matches, so a change that alters nothing makes no
        // new wrapper.
        return nullable == isMarkedNullable() ? this : replaceType(delegate.withNullability(nullable));
    }

    @Override
    public SimpleKotlinType withAnnotations(RecordSet annotations) {
        // With both the old and the new annotations empty it returns this; otherwise it wraps
        // this, not the delegate, in an AnnotatedDescriptor.
        return annotations.isEmpty() && getAnnotations().isEmpty() ? this : new AnnotatedDescriptor(this, annotations);
    }

    @Override
    public SimpleKotlinType refine(TypeRefiner refiner) {
        return replaceType((SimpleKotlinType) refiner.refineType(delegate));
    }
}
