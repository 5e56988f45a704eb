/*
 * Pairs an extension receiver element with its type, which is passed to the AnnotatedValue base. A
 * null type is rejected with IllegalArgumentException, and toString prints the type followed by
 * the receiver.
 */
package unnamed;

public final class ExtensionReceiverValue extends AnnotatedValue {
    public final TypedElement receiver;

    public ExtensionReceiverValue(TypedElement receiver, KotlinType receiverType) {
        super(receiverType);
        // The check runs after super has already received the type.
        if (receiverType == null) {
            String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver", "<init>");
            throw new IllegalArgumentException(format);
        }
        this.receiver = receiver;
    }

    public final String toString() {
        return getType() + ": Ext {" + this.receiver + "}";
    }
}
