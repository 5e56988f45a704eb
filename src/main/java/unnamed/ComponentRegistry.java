/*
 * Passes the first three arguments to the ResolverComponents constructor, then keeps the settings
 * in a final field.
 */
package unnamed;

/** Resolver components together with the resolver settings. */
public class ComponentRegistry extends ResolverComponents {
    public final ResolverSettings settings;

    public ComponentRegistry(Object storageManager, AnnotationResolver annotationResolver, ModuleInfo module, ResolverSettings settings) {
        super(storageManager, annotationResolver, module);
        this.settings = settings;
    }
}
