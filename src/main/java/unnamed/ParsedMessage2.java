/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage2 extends ProtoMessage {
    public ParsedMessage2(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
