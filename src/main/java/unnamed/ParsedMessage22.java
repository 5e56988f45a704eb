/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage22 extends ProtoMessage {
    public ParsedMessage22(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
