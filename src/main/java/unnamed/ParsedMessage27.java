/*
 * A ProtoMessage subclass built by passing input to its constructor.
 */
package unnamed;

public final class ParsedMessage27 extends ProtoMessage {
    public ParsedMessage27(CodedReader input) {
        super(input);
    }
}
