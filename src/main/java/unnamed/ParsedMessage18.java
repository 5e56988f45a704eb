/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage18 extends ProtoMessage {
    public ParsedMessage18(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
