/*
 * Wraps a reflected bound type. Equality and hashing go by that type, so two wrappers of equal
 * types are equal; toString puts the class's simple name in front.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * A Java type seen by reflection, here a type variable's bound.
 */
public final class ReflectBoundType {
    public final Type type;

    public ReflectBoundType(Type type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReflectBoundType && type.equals(((ReflectBoundType) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + type;
    }
}
