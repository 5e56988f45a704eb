package unnamed;

/**
 * Base of a protobuf message builder. unknownFields collects the fields no schema knew.
 */
public abstract class AbstractMessage implements Cloneable, BuilderContract {
    public o5 unknownFields = o5.g;

    public abstract AbstractMessage mergeFrom(CodedInput input, ExtensionTable extensions) throws MessageParseException;

    public abstract AbstractMessage mergeFromBytes(MessageBase message);

    public abstract BuiltMessage build();

    @Override
    public abstract Object clone();
}
