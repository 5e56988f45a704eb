package unnamed;

/** Kind 14: the class data of a class id, found in the hub's registry, or null. */
public final class ResolverLambda implements UnaryFunction {
    public final int kind;
    public final ProcessorHub hub;

    public ResolverLambda(int kind, ProcessorHub hub) {
        this.kind = kind;
        this.hub = hub;
    }

    @Override
    public Object invoke(Object classId) {
        return hub.registry.findClassData((ClassId) classId);
    }
}
