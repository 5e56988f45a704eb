/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage3 extends ProtoMessage {
    public ParsedMessage3(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
