/*
 * A ProtoMessage subclass built by passing input to its constructor.
 */
package unnamed;

public final class ParsedMessage0 extends ProtoMessage {
    public ParsedMessage0(CodedReader input) {
        super(input);
    }
}
