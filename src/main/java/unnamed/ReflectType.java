/*
 * Wraps a Kotlin type with equality and hashing by that type. Its text comes from
 * CallableRenderer's shared renderer, not from the type's own toString.
 */
package unnamed;

/**
 * A reflected type: the Kotlin type.
 */
public final class ReflectType {
    public final KotlinType type;

    public ReflectType(KotlinType type) {
        this.type = type;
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
