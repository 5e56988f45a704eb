/*
 * Feeds the get, contains and toString of AbstractAnnotationList from the annotations of the type
 * variable in owner, with built-ins reached through context.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The annotations of a reflected type variable, read on first use: one annotation descriptor per
 * Java annotation, named by the annotation's class.
 */
public final class AnnotationSource extends AbstractAnnotationList {
    public final TypeContext context;
    public final ReflectTypeVariable owner;
    public final boolean areDeclarationAnnotations;
    private List annotations;

    public AnnotationSource(TypeContext context, ReflectTypeVariable owner, boolean areDeclarationAnnotations) {
        this.context = context;
        this.owner = owner;
        this.areDeclarationAnnotations = areDeclarationAnnotations;
    }

    @Override
    public Iterator iterator() {
        // The list is built on the first iteration only; later calls return iterators over the
        // same cached list.
        if (annotations == null) {
            ArrayList list = new ArrayList();
            for (java.lang.annotation.Annotation annotation : owner.typeVariable.getAnnotations()) {
                // Each descriptor carries only the annotation class's binary name and an empty
                // argument map, so the annotation's element values cannot be read through this
                // set.
                list.add(new ModuleDescriptorHolder(((ResolverComponents) context.components).module.builtIns,
                        new QualifiedName(annotation.annotationType().getName()), Collections.emptyMap()));
            }
            annotations = list;
        }
        return annotations.iterator();
    }
}
