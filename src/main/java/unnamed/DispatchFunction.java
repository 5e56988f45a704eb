package unnamed;

/** Kind 2: the type of an annotation, the default type of its class among the built-ins. */
public final class DispatchFunction extends LambdaBase implements Producer {
    public final int kind;
    public final ModuleDescriptorHolder holder;

    public DispatchFunction(int kind, ModuleDescriptorHolder holder) {
        super(0);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object produce() {
        return holder.storage.getBuiltInClassByFqName(holder.fqName).getDefaultType();
    }
}
