package unnamed;

/** Kind 1: the package fragment of a name, found in the hub's registry, or null. */
public final class ProviderLambda implements UnaryFunction {
    public final int kind;
    public final ProcessorHub hub;

    public ProviderLambda(int kind, ProcessorHub hub) {
        this.kind = kind;
        this.hub = hub;
    }

    @Override
    public Object invoke(Object fqName) {
        return hub.registry.findPackage((QualifiedName) fqName);
    }
}
