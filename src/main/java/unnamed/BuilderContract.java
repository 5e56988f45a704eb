package unnamed;

/**
 * Builder of a protobuf message.
 */
public interface BuilderContract {
}
