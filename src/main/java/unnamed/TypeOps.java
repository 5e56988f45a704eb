/*
 * Copies a simple type with new arguments or annotations. replace reuses the type when nothing
 * changed and only reannotates it when just the annotations differ. Otherwise it builds a
 * ConcreteSimpleType that keeps the constructor, nullability and member scope.
 */
package unnamed;

import java.util.List;

/**
 * Type copies for the alias expander.
 */
public final class TypeOps {
    private TypeOps() {
    }

    public static SimpleKotlinType asSimple(KotlinType type) {
        return (SimpleKotlinType) type.unwrap();
    }

    // Mask bit 1 keeps the old arguments, bit 2 the old annotations.
    public static SimpleKotlinType replace(SimpleKotlinType type, List arguments, RecordSet annotations, int mask) {
        List newArguments = (mask & 1) != 0 ? type.getArguments() : arguments;
        RecordSet newAnnotations = (mask & 2) != 0 ? type.getAnnotations() : annotations;
        if (newArguments.equals(type.getArguments())) {
            // Annotations are compared by identity, so an equal but distinct set still gives a
            // reannotated copy.
            return newAnnotations == type.getAnnotations() ? type : type.withAnnotations(newAnnotations);
        }
        TypeHead constructor = (TypeHead) type.getConstructor();
        boolean nullable = type.isMarkedNullable();
        return new ConcreteSimpleType(constructor, newArguments, nullable, type.getMemberScope(),
                new ActionHandler(newAnnotations, constructor, newArguments, nullable)).withAnnotations(newAnnotations);
    }
}
