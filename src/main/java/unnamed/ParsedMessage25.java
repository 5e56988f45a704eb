/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage25 extends ProtoMessage {
    public ParsedMessage25(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
