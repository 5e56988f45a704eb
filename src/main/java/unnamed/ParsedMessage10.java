/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage10 extends ProtoMessage {
    public ParsedMessage10(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
