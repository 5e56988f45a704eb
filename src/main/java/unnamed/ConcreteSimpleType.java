/*
 * Represents a non-error simple type made from a type head, an argument list, a nullability flag
 * and a member scope, plus a function that can supply a refined replacement. Changes to
 * nullability or annotations return wrapper objects around this instance instead of new instances
 * of this class. Both refinement paths fall back to this instance when the function returns null.
 */
package unnamed;

import java.util.List;

public final class ConcreteSimpleType extends SimpleKotlinType {
    public final TypeHead constructor;
    public final List arguments;
    public final boolean nullable;
    public final MemberScope delegate;
    public final UnaryFunction replacer;

    /**
     * Throws IllegalStateException when the member scope is an ErrorLookup, so a constructed
     * instance never carries an error scope.
     */
    public ConcreteSimpleType(TypeHead typeConstructor, List list, boolean nullable, MemberScope memberScope, UnaryFunction substitutor) {
        this.constructor = typeConstructor;
        this.arguments = list;
        this.nullable = nullable;
        this.delegate = memberScope;
        this.replacer = substitutor;
        if (memberScope instanceof ErrorLookup) {
            throw new IllegalStateException("SimpleTypeImpl should not be created for error type: " + memberScope + "\n" + typeConstructor);
        }
    }

    @Override
    public final MemberScope getMemberScope() {
        return this.delegate;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final SimpleKotlinType refine(TypeRefiner typeArgument) {
        // The replacer may return null to mean that no refinement applies; this same instance is
        // then returned.
        SimpleKotlinType simpleKotlinType = (SimpleKotlinType) this.replacer.invoke(typeArgument);
        return simpleKotlinType == null ? this : simpleKotlinType;
    }

    @Override
    public final RecordSet getAnnotations() {
        return RecordSets.EMPTY;
    }

    @Override
    public final ExpandedType replaceAttributes(TypeRefiner typeArgument) {
        // Uses the same lookup as refine: a null result keeps this instance.
        SimpleKotlinType simpleKotlinType = (SimpleKotlinType) this.replacer.invoke(typeArgument);
        return simpleKotlinType == null ? this : simpleKotlinType;
    }

    @Override
    public final SimpleKotlinType withNullability(boolean z) {
        // Returns this when the nullability already matches; otherwise it wraps this instance,
        // passing 1 for nullable and 0 for not-null.
        if (z == this.nullable) {
            return this;
        }
        if (z) {
            return new NullabilityWrapper(this, 1);
        }
        return new NullabilityWrapper(this, 0);
    }

    @Override
    public final SimpleKotlinType withAnnotations(RecordSet recordSet) {
        // An empty record set leaves the type as it is, so no wrapper is made for it.
        if (recordSet.isEmpty()) {
            return this;
        }
        return new AnnotatedDescriptor(this, recordSet);
    }

    @Override
    public final List getArguments() {
        return this.arguments;
    }

    @Override
    public final TypeHead getConstructor() {
        return this.constructor;
    }
}
