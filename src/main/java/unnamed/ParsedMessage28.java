/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage28 extends ProtoMessage {
    public ParsedMessage28(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
