/*
 * A ProtoMessage subclass built by passing input to its constructor.
 */
package unnamed;

public final class ParsedMessage19 extends ProtoMessage {
    public ParsedMessage19(CodedReader input) {
        super(input);
    }
}
