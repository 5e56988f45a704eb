/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage21 extends ProtoMessage {
    public ParsedMessage21(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
