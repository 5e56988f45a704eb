/*
 * A ProtoMessage subclass built by passing input to its constructor.
 */
package unnamed;

public final class ParsedMessage4 extends ProtoMessage {
    public ParsedMessage4(CodedReader input) {
        super(input);
    }
}
