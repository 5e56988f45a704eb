package unnamed;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.PropertyReference1Impl;

/** A reference to a property of a class, read by its JVM getter signature. */
public final class PropertyRef extends PropertyReference1Impl implements PropertyHandle, PropertyRoot {
    public PropertyRef(ClassRef owner, String name, String signature) {
        super(owner.kClass, name, signature);
    }

    @Override
    public PropertyRoot getRoot() {
        return this;
    }

    /** A plain reference has no descriptor: that needs the full reflection library. */
    @Override
    public PropertyInfo getDescriptor() {
        throw new KotlinReflectionNotSupportedError();
    }
}
