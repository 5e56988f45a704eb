package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A reflected type: the Kotlin type and a supplier of its Java type.
 */
public final class ReflectType {
    public final KotlinType type;
    public final Function0 javaTypeSupplier;

    public ReflectType(KotlinType type, Function0 javaTypeSupplier) {
        this.type = type;
        this.javaTypeSupplier = javaTypeSupplier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReflectType && type.equals(((ReflectType) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return CallableRenderer.renderer.renderType(type);
    }
}
