/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage13 extends ProtoMessage {
    public ParsedMessage13(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
