package unnamed;

/**
 * The context Java declarations are resolved in: the resolver components, the type-parameter
 * resolver, and the annotations that give default type qualifiers.
 */
public class TypeContext {
    public final Object components;
    public final Object typeResolver;
    public final RecordSet annotations;

    public TypeContext(Object components, Object typeResolver) {
        this(components, typeResolver, RecordSets.EMPTY);
    }

    public TypeContext(Object components, Object typeResolver, RecordSet annotations) {
        this.components = components;
        this.typeResolver = typeResolver;
        this.annotations = annotations;
    }
}
