/*
 * A ProtoMessage subclass built by passing input to its constructor.
 */
package unnamed;

public final class ParsedMessage20 extends ProtoMessage {
    public ParsedMessage20(CodedReader input) {
        super(input);
    }
}
