package unnamed;

/**
 * A reply parser, as NodeSource.
 */
public interface Recognizable extends NodeSource {
}
