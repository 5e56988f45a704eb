package unnamed;

/**
 * The protocol message of a property.
 */
public final class PropertyProto extends ProtoMessage {
    public PropertyProto(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
