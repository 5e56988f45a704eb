package unnamed;

/** What a type checker is run in. */
public interface CheckContext {
}
