package unnamed;

/**
 * What a declaration is resolved against.
 */
public interface ResolveContext {
}
