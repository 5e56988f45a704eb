/*
 * Stands in for a type that failed to resolve. It has no arguments, and its constructor has no
 * supertypes and prints the message. Its member scope is an ErrorLookup built from the same
 * message. Copies with other nullability or annotations keep that message.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A type that could not be resolved; its constructor and scope carry the reason.
 */
public final class ErrorType extends SimpleKotlinType {
    public final String message;
    public final boolean nullable;
    public final RecordSet annotations;
    public final TypeConstructor constructor;

    public ErrorType(String message, boolean nullable, RecordSet annotations) {
        this.message = message;
        this.nullable = nullable;
        this.annotations = annotations;
        // The anonymous constructor reads the message through the outer instance, so a message
        // "bad name" prints as "[ERROR : bad name]".
        this.constructor = new TypeConstructorBase() {
            @Override
            public Collection getSupertypes() {
                return Collections.emptyList();
            }

            @Override
            public String toString() {
                return "[ERROR : " + ErrorType.this.message + "]";
            }
        };
    }

    @Override
    public TypeConstructor getConstructor() {
        return constructor;
    }

    @Override
    public List getArguments() {
        return Collections.emptyList();
    }

    @Override
    public boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public RecordSet getAnnotations() {
        return annotations;
    }

    @Override
    public MemberScope getMemberScope() {
        // A new ErrorLookup is built from the message on every call.
        return new ErrorLookup(message);
    }

    @Override
    public KotlinType refine(TypeRefiner refiner) {
        return this;
    }

    @Override
    public SimpleKotlinType withNullability(boolean nullable) {
        // Returns this when the nullability already matches. Otherwise the copy gets its own new
        // constructor object.
        return nullable == this.nullable ? this : new ErrorType(message, nullable, annotations);
    }

    @Override
    public SimpleKotlinType withAnnotations(RecordSet annotations) {
        return new ErrorType(message, nullable, annotations);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by identity, so two error types with the same message are never equal.
        // hashCode agrees by using the identity hash.
        return this == other;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
