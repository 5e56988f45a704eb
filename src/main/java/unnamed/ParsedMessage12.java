/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage12 extends ProtoMessage {
    public ParsedMessage12(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
