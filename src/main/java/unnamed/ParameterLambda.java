package unnamed;

/**
 * Kind 10: the lazy value of the parameter copy it was made from.
 */
public final class ParameterLambda implements Producer {
    public final int kind;
    public final Object source;

    public ParameterLambda(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object produce() {
        return ((ParamDescriptorCopy) source).wrapper.getValue();
    }
}
