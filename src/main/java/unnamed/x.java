package unnamed;

/**
 * A built protobuf message.
 */
public interface x {
}
