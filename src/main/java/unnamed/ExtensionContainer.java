package unnamed;

/**
 * A protobuf message or builder that carries extension fields.
 */
public interface ExtensionContainer {
}
