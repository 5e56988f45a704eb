package unnamed;

/**
 * Kind 16: the Java type of a callable's return type, read from the return type's classifier when
 * that is a Java class, else Object.
 */
public final class TypeSupplier implements Producer {
    public final int kind;
    public final Object source;

    public TypeSupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object produce() {
        ReflectType returnType = (ReflectType) ((ParameterListProvider) source).compute();
        Object classifier = returnType.type.getConstructor().classifier();
        return classifier instanceof Class ? classifier : Object.class;
    }
}
