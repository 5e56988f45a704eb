/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage16 extends ProtoMessage {
    public ParsedMessage16(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
