/*
 * Abstract type model. Subclasses supply the constructor, arguments, nullability, annotations,
 * member scope, unwrapping and refinement. equals, hashCode and toString are built from these.
 */
package unnamed;

import java.util.List;

/**
 * A type: its constructor, arguments, nullability, annotations and member scope. Two types are
 * equal when these three agree: constructor, arguments and nullability; a simple type never equals
 * a flexible one.
 */
public abstract class KotlinType {
    public abstract TypeConstructor getConstructor();

    public abstract List getArguments();

    public abstract boolean isMarkedNullable();

    public abstract RecordSet getAnnotations();

    public abstract MemberScope getMemberScope();

    public abstract ExpandedType unwrap();

    public abstract KotlinType refine(TypeRefiner refiner);

    // The names the alias expander calls.
    public final TypeConstructor head() {
        return getConstructor();
    }

    public final List<TypeArgument> arguments() {
        return getArguments();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The receiver is not checked for being flexible here, only the other side.
        if (!(other instanceof KotlinType) || other instanceof FlexibleType) {
            return false;
        }
        KotlinType type = (KotlinType) other;
        // Nullability is compared first because it is the cheapest test; annotations and member
        // scope play no part.
        return isMarkedNullable() == type.isMarkedNullable() && getConstructor().equals(type.getConstructor())
                && getArguments().equals(type.getArguments());
    }

    @Override
    public int hashCode() {
        // Uses the same three parts as equals, so equal types hash alike; for example constructor
        // hash h, argument hash a and nullable give (h*31+a)*31+1.
        return (getConstructor().hashCode() * 31 + getArguments().hashCode()) * 31 + (isMarkedNullable() ? 1 : 0);
    }

    @Override
    public String toString() {
        List arguments = getArguments();
        StringBuilder builder = new StringBuilder(String.valueOf(getConstructor()));
        if (!arguments.isEmpty()) {
            builder.append('<');
            for (int i = 0; i < arguments.size(); i++) {
                // Renders, for example, Map<K, V>? with arguments separated by ", " and a trailing
                // "?" when the type is nullable.
                builder.append(i == 0 ? "" : ", ").append(arguments.get(i));
            }
            builder.append('>');
        }
        return builder.append(isMarkedNullable() ? "?" : "").toString();
    }
}
