package unnamed;

/**
 * A protobuf message with extension fields.
 */
public class ExtensibleMessage {
    public final ExtensionFields extensions;

    public ExtensibleMessage(ExtensionFields extensions) {
        this.extensions = extensions;
    }
}
