/*
 * Holds a function descriptor's state, filled in two steps: the constructor fixes the identity
 * fields, then initialize sets the receivers, value parameters and return type. To substitute, the
 * subclass's createSubstitutedCopy builds the copy. Each builder parameter is then re-parented to
 * that copy, and its types are run through the builder's substitutor before the copy is
 * initialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A function descriptor: owner, original, annotations, name, kind, source, flags, receivers,
 * value parameters and return type. A substituted copy is made by the subclass and gets the
 * builder's parameters, each copied for the new function with its types substituted, as are the
 * extension receiver's type and the return type.
 */
public abstract class SimpleFunctionBase implements SubstitutedDescriptor, FunctionDeclaration {
    public final ContainingDeclaration containingDeclaration;
    /**
     * Null when this descriptor is its own original; getOriginal then returns this.
     */
    public final SimpleFunctionBase original;
    public final AnnotationSet annotations;
    public final Identifier name;
    public final int kind;
    public final SourceMarker source;
    public boolean operator;
    public boolean stableParameterNames = true;
    public boolean couldUseInlineClass;
    public boolean hasSynthesizedParameterNames;
    public ReceiverParameter extensionReceiver;
    public ReceiverParameter dispatchReceiver;
    /**
     * Starts as an empty list, so reading parameters before initialize gives an empty list rather
     * than null.
     */
    public List valueParameters = Collections.emptyList();
    public KotlinType returnType;
    public ArrayList typeParameters = new ArrayList();

    public SimpleFunctionBase(ContainingDeclaration containingDeclaration, SimpleFunctionBase original, AnnotationSet annotations,
            Identifier name, int kind, SourceMarker source) {
        this.containingDeclaration = containingDeclaration;
        this.original = original;
        this.annotations = annotations;
        this.name = name;
        this.kind = kind;
        this.source = source;
    }

    // Sets the receivers, value parameters and return type; returns this.
    public SimpleFunctionBase initialize(ReceiverParameter extensionReceiver, ReceiverParameter dispatchReceiver, List valueParameters, KotlinType returnType) {
        this.extensionReceiver = extensionReceiver;
        this.dispatchReceiver = dispatchReceiver;
        this.valueParameters = valueParameters;
        this.returnType = returnType;
        return this;
    }

    public abstract boolean isExternal();

    public abstract boolean isInline();

    public abstract boolean isReified();

    /**
     * The result must be a SimpleFunctionBase, because substitute casts it.
     */
    public abstract SubstitutedDescriptor createSubstitutedCopy(int kind, AnnotationSet annotations, ContainingDeclaration newOwner,
            CallableDeclaration original, Identifier name, SourceMarker source);

    @Override
    public CopyBuilder newCopyBuilder(TypeChecker substitutor) {
        return new CopyBuilder(this, substitutor);
    }

    public SubstitutedDescriptor substitute(CopyBuilder builder) {
        // The copy reuses this function's kind, annotations, name and source; only the owner and
        // original come from the builder.
        SimpleFunctionBase copy = (SimpleFunctionBase) createSubstitutedCopy(kind, annotations, builder.newOwner, builder.original, name, source);
        ArrayList parameters = new ArrayList(builder.valueParameters.size());
        for (Object next : builder.valueParameters) {
            ValueParameter parameter = (ValueParameter) next;
            // Re-parent each parameter to the copy, keeping its name and index.
            ValueParameter copied = parameter.copy(copy, parameter.getName(), parameter.index);
            KotlinType type = copied.getType() == null ? null : builder.substitutor.substitute(copied.getType());
            // This is a reference comparison: the parameter is rebuilt only when the substitutor
            // hands back a different type object. A parameter with no type keeps null.
            if (type != copied.getType()) {
                // Rebuilding casts the copied parameter to ParamDescriptorCopy. ownerAnnotations
                // is substituted as well, unless it is null.
                ParamDescriptorCopy plain = (ParamDescriptorCopy) copied;
                copied = new ParamDescriptorCopy(copy, null, plain.index, plain.annotations, plain.name, type, plain.placeholders, plain.projected,
                        plain.internal, plain.ownerAnnotations == null ? null : builder.substitutor.substitute(plain.ownerAnnotations), plain.source,
                        new ParameterLambda(10, plain));
            }
            parameters.add(copied);
        }
        // The receiver type is substituted before initialize so that the lambda below captures a
        // fixed value. With no extension receiver, the copy gets none.
        KotlinType receiverType = extensionReceiver == null ? null : builder.substitutor.substitute(extensionReceiver.type());
        // The dispatch receiver is passed over unchanged. The return type is substituted when
        // present.
        copy.initialize(extensionReceiver == null ? null : () -> receiverType, dispatchReceiver, parameters,
                returnType == null ? null : builder.substitutor.substitute(returnType));
        // The flag comes from the builder's missingParameterNames, not from this function's own
        // hasSynthesizedParameterNames.
        copy.hasSynthesizedParameterNames = builder.missingParameterNames;
        return copy;
    }

    public SimpleFunctionBase getOriginal() {
        return original == null ? this : original;
    }

    @Override
    public List getValueParameters() {
        // Returns the stored list itself, so any change a caller makes to it shows in this
        // descriptor.
        return valueParameters;
    }

    public ReceiverParameter getExtensionReceiver() {
        return extensionReceiver;
    }

    public ReceiverParameter getDispatchReceiver() {
        return dispatchReceiver;
    }

    public DeclarationDescriptor getContainingDeclaration() {
        return containingDeclaration;
    }

    public KotlinType getReturnType() {
        return returnType;
    }

    public ArrayList getTypeParameters() {
        return typeParameters;
    }

    public Identifier getName() {
        return name;
    }

    public RecordSet getAnnotations() {
        return annotations;
    }
}
