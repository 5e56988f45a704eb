/*
 * Bundles the module registry, substitution and codec factory that annotation and constant loading
 * read; each is set once in the constructor.
 */
package unnamed;

/** Loads annotations and constants of deserialized declarations. */
public final class ResolutionHelper {
    public final ModuleRegistry registry;
    public final Substitution substitution;
    public final CodecFactory protocol;

    public ResolutionHelper(ModuleRegistry registry, Substitution substitution, CodecFactory protocol) {
        this.registry = registry;
        this.substitution = substitution;
        this.protocol = protocol;
    }
}
