/*
 * Wraps a reflected Java type variable and gives its name as an Identifier; toString shows the
 * class's simple name and then the variable.
 */
package unnamed;

import java.lang.reflect.TypeVariable;

/**
 * A Java type variable seen by reflection.
 */
public final class ReflectTypeVariable {
    public final TypeVariable typeVariable;

    public ReflectTypeVariable(TypeVariable typeVariable) {
        this.typeVariable = typeVariable;
    }

    public Identifier getName() {
        return Identifier.of(typeVariable.getName());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + typeVariable;
    }
}
