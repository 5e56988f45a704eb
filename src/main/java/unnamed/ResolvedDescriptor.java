package unnamed;

/**
 * The result of resolving a declaration.
 */
public interface ResolvedDescriptor {
}
