/*
 * Pairs a Java class with its Kotlin class, looked up once through Kotlin reflection when the ref
 * is made; equality and hashing go by the Java class alone, so two refs built from one class are
 * equal.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** A reference to a Java class together with its Kotlin class. */
public final class ClassRef implements DeclarationOwner {
    public final Class jClass;
    public final KClass kClass;

    public ClassRef(Class jClass) {
        this.jClass = jClass;
        this.kClass = Reflection.getOrCreateKotlinClass(jClass);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassRef && ((ClassRef) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return "class " + jClass.getName();
    }
}
