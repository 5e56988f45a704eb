/*
 * Adds nothing to SignatureParts: its constructor passes all eight arguments unchanged, so an
 * instance behaves as its superclass.
 */
package unnamed;

import java.util.Collection;

public class TypeEnhancement extends SignatureParts {
    public TypeEnhancement(AnnotationResolver resolver, Object typeContainer, KotlinType type, Collection fromOverridden,
            boolean isCovariant, TypeContext context, TypeUseTarget target, boolean skipRawTypeArguments) {
        super(resolver, typeContainer, type, fromOverridden, isCovariant, context, target, skipRawTypeArguments);
    }
}
