package unnamed;

public final class TypeContexts {
    private TypeContexts() {
    }

    /** The context with these annotations in force; the same context when there are none. */
    public static TypeContext withAnnotations(TypeContext context, RecordSet annotations) {
        if (annotations == null || annotations.isEmpty()) {
            return context;
        }
        return new TypeContext(context.components, context.typeResolver, annotations);
    }
}
