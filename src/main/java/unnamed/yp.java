package unnamed;

/**
 * The same message base as ProtoMessage, under the name rp uses.
 */
public abstract class yp extends ProtoMessage {
    protected yp() {
    }

    protected yp(CodedReader input) {
        super(input);
    }
}
