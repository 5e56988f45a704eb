/*
 * A ProtoMessage subclass whose constructor passes only input to super.
 */
package unnamed;

public final class ParsedMessage7 extends ProtoMessage {
    public ParsedMessage7(CodedReader input, ExtensionLookup extensions) {
        super(input);
    }
}
