package unnamed;

/** Handles type qualifiers during deserialization. */
public interface QualifierHandler {
}
