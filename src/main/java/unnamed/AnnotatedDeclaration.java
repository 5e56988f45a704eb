/*
 * Describes a declaration that carries a collection of annotations and can resolve itself against
 * a context.
 */
package unnamed;

import java.util.Collection;

public interface AnnotatedDeclaration extends DeclarationDescriptor {
    Collection getAnnotations();

    ResolvedDescriptor resolve(ResolveContext context);
}
