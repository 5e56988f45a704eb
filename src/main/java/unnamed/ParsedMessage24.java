/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage24 extends ProtoMessage {
    public ParsedMessage24(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
