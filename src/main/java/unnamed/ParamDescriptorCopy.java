/*
 * A parameter descriptor that also carries a value produced lazily from a Producer. copy makes a
 * new instance for another callable, identifier and index, and builds the copy's producer around
 * this descriptor.
 */
package unnamed;

import java.util.Objects;

public final class ParamDescriptorCopy extends ParameterDescriptor {

    public final LazyValue wrapper;

    public ParamDescriptorCopy(CallableDeclaration ownerContext, ParameterDescriptor template,
            int sequenceId, RecordSet annotations,
            Identifier outputType, KotlinType contextType,
            boolean placeholders, boolean projected, boolean internal,
            KotlinType ownerAnnotations, Formatter customInfo, Producer source) {
        super(ownerContext, template, sequenceId, annotations, outputType,
                contextType, placeholders, projected, internal,
                ownerAnnotations, customInfo);
        this.wrapper = new LazyValue(source);
    }

    @Override
    public final ParameterDescriptor copy(CallableDeclaration owner, Identifier outputType, int sequenceId) {
        // requireNonNull fails with NullPointerException, before any copy exists, if this
        // descriptor's annotations or type is null.
        final RecordSet annotations = Objects.requireNonNull(getAnnotations());
        final KotlinType contextType = Objects.requireNonNull(getType());
        final boolean placeholders = hasPlaceholders();
        // The copy's lazy value comes from this lambda over the original descriptor, not from the
        // original's wrapper object.
        final ParameterLambda customInfo = new ParameterLambda(10, this);
        // The copy has no template and belongs to the new owner with the given name and index; the
        // other fields carry over from this descriptor.
        final ParamDescriptorCopy copy = new ParamDescriptorCopy(owner, null, sequenceId,
                annotations, outputType, contextType, placeholders,
                projected, internal, ownerAnnotations, Formatter.NONE, customInfo);
        return copy;
    }
}
