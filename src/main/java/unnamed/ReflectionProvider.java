package unnamed;

import kotlin.jvm.internal.Reflection;

/** Creates class and property references. */
public class ReflectionProvider {
    public ClassRef classOf(Class jClass) {
        return new ClassRef(jClass);
    }

    /** Registers the reference with the Kotlin runtime and returns it as a handle. */
    public PropertyHandle property(PropertyRef reference) {
        Object property = Reflection.property1(reference);
        return property instanceof PropertyHandle ? (PropertyHandle) property : reference;
    }
}
