package unnamed;

/** A receiver value: the type of the receiver it stands for. */
public abstract class AnnotatedValue {
    public final KotlinType receiverType;

    protected AnnotatedValue(KotlinType receiverType) {
        this.receiverType = receiverType;
    }

    public KotlinType getType() {
        return receiverType;
    }
}
