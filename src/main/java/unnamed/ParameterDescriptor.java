/*
 * Holds a value parameter's data in final fields set once by the constructor, returns type, name
 * and annotations through ValueParameter's overrides, and prints as "name: type".
 */
package unnamed;

/**
 * A value parameter with all its data: owner, original, annotations, name, type, whether it
 * declares a default value, is crossinline or noinline, its vararg element type and its source.
 */
public abstract class ParameterDescriptor extends ValueParameter {
    public final CallableDeclaration containingDeclaration;
    public final ParameterDescriptor original;
    public final RecordSet annotations;
    public final Identifier name;
    public final KotlinType type;
    public final boolean placeholders;
    public final boolean projected;
    public final boolean internal;
    public final KotlinType ownerAnnotations;
    public final Formatter source;

    public ParameterDescriptor(CallableDeclaration containingDeclaration, ParameterDescriptor original, int index, RecordSet annotations,
            Identifier name, KotlinType type, boolean placeholders, boolean projected, boolean internal,
            KotlinType ownerAnnotations, Formatter source) {
        // The index is passed to ValueParameter; this class keeps no field of its own for it.
        super(index);
        this.containingDeclaration = containingDeclaration;
        // A null original makes the descriptor its own original, so this field is never null after
        // construction.
        this.original = original == null ? this : original;
        this.annotations = annotations;
        this.name = name;
        this.type = type;
        this.placeholders = placeholders;
        this.projected = projected;
        this.internal = internal;
        this.ownerAnnotations = ownerAnnotations;
        this.source = source;
    }

    @Override
    public KotlinType getType() {
        return type;
    }

    @Override
    public Identifier getName() {
        return name;
    }

    @Override
    public RecordSet getAnnotations() {
        return annotations;
    }

    /**
     * Returns the placeholders flag exactly as the constructor received it.
     */
    public boolean hasPlaceholders() {
        return placeholders;
    }

    @Override
    public String toString() {
        // For name x and type Int this gives "x: Int", using each object's toString.
        return name + ": " + type;
    }
}
