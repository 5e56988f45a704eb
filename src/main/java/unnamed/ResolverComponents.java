package unnamed;

/**
 * What resolving Java declarations needs: a storage manager, the annotation resolver and the
 * module (for its built-in types).
 */
public class ResolverComponents {
    public final Object storageManager;
    public final AnnotationResolver annotationResolver;
    public final ModuleInfo module;

    public ResolverComponents(Object storageManager, AnnotationResolver annotationResolver, ModuleInfo module) {
        this.storageManager = storageManager;
        this.annotationResolver = annotationResolver;
        this.module = module;
    }
}
