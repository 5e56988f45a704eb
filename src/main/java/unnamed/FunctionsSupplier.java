package unnamed;

/** Kind 8 gives the functions of the scope's package fragment. */
public final class FunctionsSupplier extends LambdaBase implements Producer {
    public final int kind;
    public final FunctionMemberScope scope;

    public FunctionsSupplier(int kind, FunctionMemberScope scope) {
        super(0);
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public Object produce() {
        return scope.owner.getFunctions();
    }
}
