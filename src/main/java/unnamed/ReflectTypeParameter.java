/*
 * Pairs a type parameter's declaration with the callable that owns it. Its name and toString both
 * come from the declaration's name, and equality is left as identity.
 */
package unnamed;

/**
 * A reflected type parameter of a callable.
 */
public final class ReflectTypeParameter {
    public final CallableOwner container;
    public final TypeParameterDeclaration descriptor;

    public ReflectTypeParameter(CallableOwner container, TypeParameterDeclaration descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }

    public String getName() {
        return descriptor.getName().asString();
    }

    @Override
    public String toString() {
        return getName();
    }
}
