package unnamed;

/** Kind 19: the type of the callable's value parameter at the captured parameter's index. */
public final class CapturingFunction implements Mapper {
    public final int kind;
    public final ValueParameter parameter;

    public CapturingFunction(int kind, ValueParameter parameter) {
        this.kind = kind;
        this.parameter = parameter;
    }

    @Override
    public Object invoke(Object value) {
        return ((ValueParameter) ((CallableDescriptor) value).getValueParameters().get(parameter.index)).getType();
    }
}
