/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage8 extends ProtoMessage {
    public ParsedMessage8(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
