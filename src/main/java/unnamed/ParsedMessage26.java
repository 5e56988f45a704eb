/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage26 extends ProtoMessage {
    public ParsedMessage26(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
