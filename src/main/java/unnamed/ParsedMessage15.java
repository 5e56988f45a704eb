/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage15 extends ProtoMessage {
    public ParsedMessage15(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
