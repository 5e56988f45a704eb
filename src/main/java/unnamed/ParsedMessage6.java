/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage6 extends ProtoMessage {
    public ParsedMessage6(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
