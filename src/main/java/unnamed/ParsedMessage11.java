/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage11 extends ProtoMessage {
    public ParsedMessage11(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
