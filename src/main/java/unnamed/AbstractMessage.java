package unnamed;

/**
 * Base of a protobuf message builder. unknownFields collects the fields no schema knew.
 */
public abstract class AbstractMessage implements Cloneable, BuilderContract {
    public ByteString unknownFields = ByteString.EMPTY;

    /**
     * Implementations may throw the checked MessageParseException, which callers must handle or declare.
     */
    public abstract AbstractMessage mergeFrom(CodedInput input, ExtensionTable extensions) throws MessageParseException;

    public abstract AbstractMessage mergeFromBytes(MessageBase message);

    public abstract BuiltMessage build();

    @Override
    public abstract Object clone();
}
