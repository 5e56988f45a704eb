package unnamed;

/**
 * Gives the value parameter at a position of a callable.
 */
public final class ValueParameterSupplier implements Producer {
    public final CallableDescriptor descriptor;
    public final int index;

    public ValueParameterSupplier(CallableDescriptor descriptor, int index) {
        this.descriptor = descriptor;
        this.index = index;
    }

    @Override
    public Object produce() {
        return descriptor.getValueParameters().get(index);
    }
}
