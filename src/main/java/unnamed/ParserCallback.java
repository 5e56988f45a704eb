package unnamed;

/**
 * A reply parser that keeps what it parsed, as NodeSource.
 */
public interface ParserCallback extends NodeSource {
}
