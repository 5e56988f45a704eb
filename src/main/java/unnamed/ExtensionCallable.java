package unnamed;

/** A callable declared with a receiver parameter. */
public interface ExtensionCallable extends TypedElement {
    Object getReceiverParameter();
}
