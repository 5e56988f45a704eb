/*
 * A ProtoMessage subclass built by passing input to its constructor.
 */
package unnamed;

public final class ParsedMessage1 extends ProtoMessage {
    public ParsedMessage1(CodedReader input) {
        super(input);
    }
}
