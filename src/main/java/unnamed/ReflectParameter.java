package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A parameter of a reflected callable: its position, its kind, and a supplier of its descriptor.
 */
public final class ReflectParameter {
    public final CallableOwner callable;
    public final int index;
    public final ParameterKind kind;
    public final Function0 descriptorSupplier;

    public ReflectParameter(CallableOwner callable, int index, ParameterKind kind, Function0 descriptorSupplier) {
        this.callable = callable;
        this.index = index;
        this.kind = kind;
        this.descriptorSupplier = descriptorSupplier;
    }

    public Object getDescriptor() {
        return descriptorSupplier.invoke();
    }

    // Only a value parameter has a name.
    public String getName() {
        Object descriptor = getDescriptor();
        return descriptor instanceof ValueParameter ? ((ValueParameter) descriptor).getName().asString() : null;
    }

    @Override
    public String toString() {
        return kind + " #" + index + (getName() == null ? "" : " " + getName());
    }
}
