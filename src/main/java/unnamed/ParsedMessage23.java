/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage23 extends ProtoMessage {
    public ParsedMessage23(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
