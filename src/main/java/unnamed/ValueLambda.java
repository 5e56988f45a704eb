package unnamed;

/** Kind 0 gives the member scope of the provider's class. */
public final class ValueLambda extends LambdaBase implements Producer {
    public final int kind;
    public final ValueProvider provider;

    public ValueLambda(int kind, ValueProvider provider) {
        super(0);
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object produce() {
        return ((ClassNode) provider.source).getMemberScope();
    }
}
