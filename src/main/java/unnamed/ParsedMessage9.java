/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage9 extends ProtoMessage {
    public ParsedMessage9(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
