/*
 * Holds Reflections.PROVIDER in a static field; the class cannot be instantiated.
 */
package unnamed;

public final class TypeReflection {
    public static final ReflectionProvider factory = Reflections.PROVIDER;

    private TypeReflection() {
    }
}
