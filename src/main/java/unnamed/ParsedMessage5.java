/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage5 extends ProtoMessage {
    public ParsedMessage5(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
