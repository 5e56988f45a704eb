package unnamed;

/** Pick a type out of a callable: its receiver type or return type; passThrough gives its input. */
public final class TypeSelectors implements Mapper {
    public static final TypeSelectors receiverType = new TypeSelectors(0);
    public static final TypeSelectors returnType = new TypeSelectors(1);
    public static final TypeSelectors passThrough = new TypeSelectors(2);

    public final int kind;

    private TypeSelectors(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return ((CallableDescriptor) value).getExtensionReceiver().type();
            case 1:
                return ((CallableDescriptor) value).getReturnType();
            default:
                return value;
        }
    }
}
