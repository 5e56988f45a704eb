package unnamed;

/**
 * The same message base as ProtoMessage, under the name the message builders use.
 */
public abstract class MessageBase extends ProtoMessage {
    protected MessageBase() {
    }

    protected MessageBase(CodedReader input) {
        super(input);
    }
}
