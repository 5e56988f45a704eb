/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage14 extends ProtoMessage {
    public ParsedMessage14(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
